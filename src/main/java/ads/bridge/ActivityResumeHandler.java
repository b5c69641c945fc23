/*
 * On resume, reports the wrapped SendReportTask's activity as resumed to the lifecycle callbacks
 * of that task's session.
 */
package ads.bridge;

public final class ActivityResumeHandler extends BaseTask {
    public final SendReportTask activityHost;

    public ActivityResumeHandler(SendReportTask sendReportTask) {
        super();
        this.activityHost = sendReportTask;
    }

    @Override
    public final void onResume() {
        SendReportTask sendReportTask = this.activityHost;
        sendReportTask.session.lifecycleCallbacks.onActivityResumed(sendReportTask.activity);
    }
}
