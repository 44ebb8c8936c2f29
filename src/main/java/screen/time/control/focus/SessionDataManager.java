/*
 * Looks up and saves the block list row of a session through an AppDatabase.
 * findBlockListBySessionCode runs a one-argument SELECT and maps the first row, if there is one,
 * to a SessionBlockList. saveBlockList hands an entity to the variant 0 RecordWriteAdapter, which
 * updates the SessionBlockListRecord row with the same id. Both methods cast the Object fields to
 * database types, so they work only on an instance built with the AppDatabase constructor.
 */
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

    public SessionDataManager(AppDatabase database) {
        this.database = database;
        // Variant 0 on both helpers ties them to the SessionBlockListRecord table; saveBlockList
        // relies on the writer being a RecordWriteAdapter.
        blockListQuery = new SessionRecordInsertion(database, 0);
        blockListWriter = new RecordWriteAdapter(database, 0);
    }

    public SessionBlockList findBlockListBySessionCode(String sessionCode) {
        e0.m_2 findBySessionCodeStatement =
                e0.m_2.i("SELECT * FROM SessionBlockListRecord WHERE t_sessionCode = ?", 1);
        // A null session code takes its own branch instead of being passed on as a string.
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
            // Column positions are looked up by name, so the mapping below does not depend on the
            // column order that SELECT * returns.
            int columnIndexForId = Y0.l_2.o(queryResult, "id");
            int timeAdded = Y0.l_2.o(queryResult, "t_adddt");
            int blockList = Y0.l_2.o(queryResult, "t_blockList");
            int identifier = Y0.l_2.o(queryResult, "t_identifier");
            int sessionCodeColumn = Y0.l_2.o(queryResult, "t_sessionCode");
            int updateTime = Y0.l_2.o(queryResult, "t_upddt");

            // Only the first matching row is read: with no match the result stays null, and any
            // further rows with the same session code are ignored.
            if (queryResult.moveToFirst()) {
                Long t_adddt = queryResult.isNull(timeAdded) ? null : queryResult.getLong(timeAdded);
                HashSet<String> blockListSet = ChartHelper.fromJson(queryResult.isNull(blockList) ? null : queryResult.getString(blockList));
                String identifierString = queryResult.isNull(identifier) ? null : queryResult.getString(identifier);
                String sessionCodeString = queryResult.isNull(sessionCodeColumn) ? null : queryResult.getString(sessionCodeColumn);
                Long t_upddt = queryResult.isNull(updateTime) ? null : queryResult.getLong(updateTime);
                // The id is assigned after construction because the constructor used here takes no
                // id.
                result = new SessionBlockList(t_adddt, blockListSet, identifierString, sessionCodeString, t_upddt);
                result.id = queryResult.getInt(columnIndexForId);
            }
        } finally {
            // Sitting in finally, these steps close the cursor and call j() on the statement even
            // when reading a column throws.
            queryResult.close();
            findBySessionCodeStatement.j();
        }

        return result;
    }

    public void saveBlockList(SessionBlockList blockList) {
        AppDatabase appDatabase = (AppDatabase) this.database;
        appDatabase.b();
        appDatabase.c();
        try {
            RecordWriteAdapter adapter = (RecordWriteAdapter) this.blockListWriter;
            adapter.r(blockList);
            appDatabase.p();
        } finally {
            // This call is in finally, so it runs whether or not the write or the p() call before
            // it throws.
            appDatabase.l();
        }
    }

    public SessionDataManager(Runnable runnable) {
        // Here the fields hold a list, a map and the runnable instead of database objects, so
        // calling either method on such an instance fails at its casts.
        blockListQuery = new CopyOnWriteArrayList<>();
        blockListWriter = new HashMap();
        this.database = runnable;
    }
}
