/*
 * Runs the database and dialog work for NewSessionActivity, chosen by the mode fixed at
 * construction, and writes its results straight into the activity's fields. Mode 1 reads every tag
 * ordered by t_upddt and the session's block list, makes an empty list when none exists, then
 * posts a TagChipUpdater with the tags to the UI thread. The default mode writes the session and
 * its block list, updating for an edit and inserting for a new session. NewSessionActivity waits
 * on that thread before returning the session. Mode 0 shows a message that a tag name already
 * exists.
 */
package screen.time.control.focus;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashSet;

public final class SessionDataTask implements Runnable
{
    // 0: duplicate tag warning, 1: load tags and block list, other: save the session
    public final int mode;

    public final NewSessionActivity activity;

    @Override
    public final void run()
    {
        NewSessionActivity activity;

        switch (this.mode)
        {
            case 0:
            {
                activity = this.activity;

                int baseIndex = NewSessionActivity.BASE_INDEX;

                String title = activity.getString(2131886180);
                l1.w_2 dialog = new l1.w_2(0);

                dialog.u = true;
                dialog.v = dialog;
                dialog.B = -1.0f;
                dialog.x = "Tag name already exists.";
                dialog.y = null;
                dialog.z = title;

                dialog.O();

                return;
            }

            case 1:
            {
                activity = this.activity;
                int baseIndex = NewSessionActivity.BASE_INDEX;

                TagDao dao = AppDatabase.getInstance(null).tagDao();

                // Ordering by t_upddt gives the tags in update-time order, which is the order they
                // are handed to the UI thread.
                e0.m_2 qry = e0.m_2.i("select * from TagRecord order by t_upddt", 0);

                AppDatabase roomDb = (AppDatabase)dao.database;
                roomDb.b();

                Cursor cursor = roomDb.m(qry, null);

                ArrayList<TagRecord> tagRecordList;

                try
                {
                    // Column indexes are looked up by name once, before the loop, and reused for
                    // each row.
                    int index = Y0.l_2.o(cursor, "id");
                    int index2 = Y0.l_2.o(cursor, "t_adddt");
                    int index3 = Y0.l_2.o(cursor, "t_code");
                    int index4 = Y0.l_2.o(cursor, "t_status");
                    int index5 = Y0.l_2.o(cursor, "t_tagName");
                    int index6 = Y0.l_2.o(cursor, "t_upddt");

                    int length = cursor.getCount();

                    tagRecordList = new ArrayList<>(length);

                    while (cursor.moveToNext())
                    {
                        Long addDate = null;

                        // Every column but t_status is checked for null and left null then;
                        // t_status is read with getInt directly.
                        if (!cursor.isNull(index2))
                        {
                            addDate = cursor.getLong(index2);
                        }

                        String code = null;

                        if (!cursor.isNull(index3))
                        {
                            code = cursor.getString(index3);
                        }

                        int state = cursor.getInt(index4);

                        String name = null;

                        if (!cursor.isNull(index5))
                        {
                            name = cursor.getString(index5);
                        }

                        Long updDate = null;

                        if (!cursor.isNull(index6))
                        {
                            updDate = cursor.getLong(index6);
                        }

                        TagRecord tagObj = new TagRecord(addDate, code, state, name, updDate);

                        // The row id is set after construction, as the constructor call does not
                        // pass it.
                        tagObj.id = cursor.getInt(index);

                        tagRecordList.add(tagObj);
                    }
                }
                finally
                {
                    // The cursor and query are released even when reading a row throws.
                    cursor.close();
                    qry.j();
                }

                // Only an edit looks up a stored list, by session code. A new session, or an edit
                // with no stored list, gets a fresh empty one keyed by sessionId, with createdTime
                // as both of its times.
                if (activity.editing)
                {
                    activity.blockList = AppDatabase.getInstance(null).sessionDataManager().findBlockListBySessionCode(activity.sessionId);
                }

                if (activity.blockList == null)
                {
                    activity.blockList = new SessionBlockList(
                            activity.createdTime,
                            new HashSet(),
                            "0",
                            activity.sessionId,
                            activity.createdTime
                    );
                }

                // Chip views must be changed on the UI thread, so the tag list is handed over with
                // runOnUiThread instead of being applied here.
                activity.runOnUiThread(new TagChipUpdater(activity, 3, tagRecordList));
                return;
            }

            default:
            {
                activity = this.activity;

                if (activity.editing)
                {
                    // The update sits between roomDb.c() and roomDb.l() in a finally, with
                    // roomDb.p() reached only when the write returns normally.
                    SessionDao dao = AppDatabase.getInstance(null).sessionDao();
                    SessionRecord[] sessions = new SessionRecord[] { activity.session };

                    AppDatabase roomDb = (AppDatabase)dao.database;
                    roomDb.b();

                    roomDb.c();

                    try
                    {
                        ((RecordWriteAdapter)dao.writer).s(sessions);
                        roomDb.p();
                    }
                    finally
                    {
                        roomDb.l();
                    }

                    AppDatabase database = AppDatabase.getInstance(null);
                    SessionDataManager manager = database.sessionDataManager();
                    // A session without a stored list (the empty one made on load has id 0) gets
                    // it inserted; an UPDATE by id would change nothing.
                    if (activity.blockList.id != 0)
                    {
                        manager.saveBlockList(activity.blockList);
                    }
                    else
                    {
                        ((SessionRecordInsertion)manager.blockListQuery).insert(activity.blockList);
                    }
                }
                else
                {
                    // For a new session, the insert and the id lookup share one such block, so the
                    // lookup sees the row just inserted. The id is found by t_code, which is the
                    // activity's sessionId.
                    SessionDao dao = AppDatabase.getInstance(null).sessionDao();
                    SessionRecord sessionObj = activity.session;

                    AppDatabase roomDb = (AppDatabase)dao.database;

                    roomDb.b();
                    roomDb.c();

                    try
                    {
                        ((SessionRecordInsertion)dao.insertion).insert(sessionObj);
                        // The id Room gave the row, so the session handed back can be edited or
                        // deleted by id.
                        sessionObj.id = idOf(roomDb, "SELECT id FROM SessionRecord WHERE t_code = ?", sessionObj.code);
                        roomDb.p();
                    }
                    finally
                    {
                        roomDb.l();
                    }

                    SessionDataManager manager = AppDatabase.getInstance(null).sessionDataManager();

                    // The block list goes in through its own block, after the session's block has
                    // closed.
                    SessionBlockList sessionBlockList = activity.blockList;

                    AppDatabase roomDb2 = (AppDatabase)manager.database;
                    roomDb2.b();

                    roomDb2.c();

                    try
                    {
                        ((SessionRecordInsertion)manager.blockListQuery).insert(sessionBlockList);
                        roomDb2.p();
                    }
                    finally
                    {
                        roomDb2.l();
                    }
                }

                return;
            }
        }
    }

    /** The id of the row that query finds for this code, 0 when there is none. */
    public static int idOf(AppDatabase database, String query, String code)
    {
        // Binds code as the single argument. The first column of the first row is taken as the id,
        // 0 when no row matches; with several matches, the first row returned wins.
        Cursor cursor = database.query(query, new Object[] { code });

        try
        {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
        finally
        {
            cursor.close();
        }
    }

    public SessionDataTask(NewSessionActivity newSessionActivity, int mode)
    {
        this.mode = mode;
        this.activity = newSessionActivity;
    }
}
