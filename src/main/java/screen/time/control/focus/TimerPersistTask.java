/*
 * Writes timer data for a TimerService on whatever thread runs it, chosen by mode: 0 saves the
 * session record and its usage records, then notifies the UI and refreshes widgets; any other
 * value inserts the session record and stores the value the insert returns back on the service.
 * Each write sits between the database's c() and l() calls, with p() reached only when the write
 * did not throw and l() always run in finally.
 */
package screen.time.control.focus;

public final class TimerPersistTask implements Runnable {

    public final int mode;

    public final TimerService service;

    public TimerPersistTask(TimerService service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Updates the session record, stores its detail records, then refreshes the UI and widgets
                TimerRecord[] records = new TimerRecord[1];
                TimerService service = this.service;
                // The stored status is copied from the service's phase just before saving, so it
                // reflects the phase at the moment this task runs, not when it was created.
                service.sessionRecord.status = service.phase;
                AppDataHolder dao = AppDatabase.getInstance(null).appDataHolder();
                records[0] = service.sessionRecord;
                AppDatabase database = (AppDatabase) dao.database;
                database.b();
                database.c();
                try {
                    ((RecordUpdateAdapter) dao.sessionDao).s(records);
                    database.p();
                } finally {
                    database.l();
                }
                // Each usage record is written in its own c()/p()/l() bracket, separate from the
                // session update above and from each other.
                for (StatsRecord usageRecord : service.usageRecords) {
                    DatePeriod statsHolder = AppDatabase.getInstance(null).datePeriod();
                    AppDatabase statsDatabase = (AppDatabase) statsHolder.current;
                    statsDatabase.b();
                    statsDatabase.c();
                    try {
                        RecordInsertAdapter statsDao = (RecordInsertAdapter) statsHolder.start;
                        statsDao.getClass();
                        i0.i_2 compiledStatement = statsDao.a();
                        try {
                            statsDao.q(compiledStatement, usageRecord);
                            compiledStatement.e();
                        } finally {
                            statsDao.n(compiledStatement);
                        }
                        statsDatabase.p();
                    } finally {
                        statsDatabase.l();
                    }
                }
                // The event and the widget refresh come only after every write has finished, so
                // listeners read the saved data.
                TimerService.sendFlagEvent("event_update_data_ui");
                ChartHelper.refreshWidgets(service.getApplicationContext());
                break;
            }
            default: {
                // Inserts the session record and keeps its new row id
                AppDataHolder dao = AppDatabase.getInstance(null).appDataHolder();
                TimerService service = this.service;
                TimerRecord record = service.sessionRecord;
                AppDatabase database = (AppDatabase) dao.database;
                database.b();
                database.c();
                long taskId;
                try {
                    RecordInsertAdapter statsDao = (RecordInsertAdapter) dao.taskDao;
                    i0.i_2 compiledStatement = statsDao.a();
                    try {
                        statsDao.q(compiledStatement, record);
                        taskId = compiledStatement.e();
                    } finally {
                        statsDao.n(compiledStatement);
                    }
                    database.p();
                } finally {
                    database.l();
                }
                // sessionStartTime receives the value e() returned for this insert, not a clock
                // reading.
                service.sessionStartTime = taskId;
            }
        }
    }
}
