package screen.time.control.focus;

import android.content.Context;
import android.database.Cursor;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

// Each constructor sets the shared fields up for a different role.
public final class SessionDataManager {

    public static SessionDataManager instance;

    public final Object database;
    public final Object blockListQuery;
    public final Object blockListWriter;

    /**
     * Database role. Both helpers are built with variant 0, the session block list table.
     */
    public SessionDataManager(AppDatabase database) {
        this.database = database;
        blockListQuery = new SessionRecordInsertion(database, 0);
        blockListWriter = new RecordWriteAdapter(database, 0);
    }

    /**
     * Returns the first matching row only, or null when none matches. A null code is bound as SQL
     * NULL, which "= ?" never matches, so the result is then null.
     */
    public SessionBlockList findBlockListBySessionCode(String sessionCode) {
        e0.m_2 findBySessionCodeStatement =
                e0.m_2.i("SELECT * FROM SessionBlockListRecord WHERE t_sessionCode = ?", 1);
        if (sessionCode == null) {
            findBySessionCodeStatement.b(1);
        } else {
            findBySessionCodeStatement.c(sessionCode, 1);
        }

        AppDatabase appDatabase = (AppDatabase) this.database;
        appDatabase.b();

        SessionBlockList result = null;
        Cursor queryResult = appDatabase.m(findBySessionCodeStatement, null);
        try {
            // Column positions are looked up by name, so the column order of SELECT * does not
            // matter.
            int columnIndexForId = Y0.l_2.o(queryResult, "id");
            int timeAdded = Y0.l_2.o(queryResult, "t_adddt");
            int blockList = Y0.l_2.o(queryResult, "t_blockList");
            int identifier = Y0.l_2.o(queryResult, "t_identifier");
            int sessionCodeColumn = Y0.l_2.o(queryResult, "t_sessionCode");
            int updateTime = Y0.l_2.o(queryResult, "t_upddt");

            if (queryResult.moveToFirst()) {
                Long t_adddt = queryResult.isNull(timeAdded) ? null : queryResult.getLong(timeAdded);
                HashSet<String> blockListSet = ChartHelper.fromJson(queryResult.isNull(blockList) ? null : queryResult.getString(blockList));
                String identifierString = queryResult.isNull(identifier) ? null : queryResult.getString(identifier);
                String sessionCodeString = queryResult.isNull(sessionCodeColumn) ? null : queryResult.getString(sessionCodeColumn);
                Long t_upddt = queryResult.isNull(updateTime) ? null : queryResult.getLong(updateTime);
                result = new SessionBlockList(t_adddt, blockListSet, identifierString, sessionCodeString, t_upddt);
                // The id is set after construction because the constructor does not take it.
                result.id = queryResult.getInt(columnIndexForId);
            }
        } finally {
            // The cursor is closed and the statement released even if reading a row throws.
            queryResult.close();
            findBySessionCodeStatement.j();
        }

        return result;
    }

    /**
     * l() sits in finally, so it runs even when r() throws, while p() is reached only after a
     * successful write.
     */
    public void saveBlockList(SessionBlockList blockList) {
        AppDatabase appDatabase = (AppDatabase) this.database;
        appDatabase.b();
        appDatabase.c();
        try {
            RecordWriteAdapter adapter = (RecordWriteAdapter) this.blockListWriter;
            adapter.r(blockList);
            appDatabase.p();
        } finally {
            appDatabase.l();
        }
    }

    /**
     * Location role. The field names do not describe what this constructor stores.
     */
    public SessionDataManager(Context context, LocationManager locationManager) {
        blockListWriter = new f.H_2();
        database = context;
        blockListQuery = locationManager;
    }

    /**
     * Layout role. database holds the collected child list, blockListQuery the reused measure
     * input, and blockListWriter the container.
     */
    public SessionDataManager(s.e_2 constraintWidgetContainer) {
        database = new ArrayList();
        blockListQuery = new t.b_2();
        blockListWriter = constraintWidgetContainer;
    }

    /**
     * Runnable role, with a concurrent list and a map.
     */
    public SessionDataManager(Runnable runnable) {
        blockListQuery = new CopyOnWriteArrayList<>();
        blockListWriter = new HashMap();
        this.database = runnable;
    }

    /**
     * measureInput is one shared object reused for every child. That is why every input field is
     * reset before calling the measurer and j is put back to 0 afterwards.
     */
    public boolean resolveChildMeasure(int measureStrategy, s.d_2 childWidget, v.f_2 measurer) {
        int[] childMeasureSpec = childWidget.p0;
        int horizontalDim = childMeasureSpec[0];
        t.b_2 measureInput = (t.b_2) blockListQuery;
        measureInput.a = horizontalDim;
        measureInput.b = childMeasureSpec[1];
        measureInput.c = childWidget.q();
        measureInput.d = childWidget.k();
        measureInput.i = false;
        measureInput.j = measureStrategy;
        int horizontalMode = measureInput.a;
        boolean horizontalDimKnown = horizontalMode == 3;
        boolean verticalDimKnown = measureInput.b == 3;
        boolean horizontalUseRatio = horizontalDimKnown && childWidget.W > 0.0f;
        boolean verticalUseRatio = verticalDimKnown && childWidget.W > 0.0f;
        int[] resolvedDimension = childWidget.t_3;
        if (horizontalUseRatio && resolvedDimension[0] == 4) {
            measureInput.a = 1;
        }
        if (verticalUseRatio && resolvedDimension[1] == 4) {
            measureInput.b = 1;
        }
        measurer.b(childWidget, measureInput);
        childWidget.O(measureInput.e);
        childWidget.L(measureInput.f);
        childWidget.E = measureInput.h;

        childWidget.I(measureInput.g);
        measureInput.j = 0;
        return measureInput.i;
    }

    /**
     * b0 and c0 are zeroed while O and L run, then restored, with negatives clamped to 0. For
     * example, a saved -5 comes back as 0.
     */
    public void layoutContainer(s.e_2 constraintWidgetContainer, int paddingX, int paddingY, int paddingWidth) {
        int prevMinX = constraintWidgetContainer.b0;
        int prevMinY = constraintWidgetContainer.c0;
        constraintWidgetContainer.b0 = 0;
        constraintWidgetContainer.c0 = 0;
        constraintWidgetContainer.O(paddingY);
        constraintWidgetContainer.L(paddingWidth);
        if (prevMinX < 0) {
            constraintWidgetContainer.b0 = 0;
        } else {
            constraintWidgetContainer.b0 = prevMinX;
        }
        if (prevMinY < 0) {
            constraintWidgetContainer.c0 = 0;
        } else {
            constraintWidgetContainer.c0 = prevMinY;
        }
        s.e_2 content = (s.e_2) blockListWriter;
        content.t0 = paddingX;
        content.U();
    }

    /**
     * The list is rebuilt from scratch on each call and keeps only children with a 3 in either
     * entry of p0.
     */
    public void collectWrappedChildren(s.e_2 constraintWidgetContainer) {
        ArrayList children = (ArrayList) database;
        children.clear();
        int numChildren = constraintWidgetContainer.q0.size();
        for (int i = 0; i < numChildren; i++) {
            s.d_2 childWidget = (s.d_2) constraintWidgetContainer.q0.get(i);
            int[] childMeasureSpec = childWidget.p0;
            if (childMeasureSpec[0] == 3 || childMeasureSpec[1] == 3) {
                children.add(childWidget);
            }
        }
        // This is set after collection even when no child matched.
        constraintWidgetContainer.s0.b = true;
    }
}
