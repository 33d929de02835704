/*
 * Checks the remarks view model: listing remark types, sending one remark for today, and showing
 * the reply as a Toast. It also expects a failure Toast on a refused connection, and on an empty
 * reply no Toast but a log line under the RemarksDialogViewModel tag.
 */
package dynamic.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import dynamic.school.teacher.mvvm.model.RemarksSendModel;
import dynamic.school.utils.DateHelper;
import dynamic.school.viewmodel.RemarksViewModel;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.QueueDispatcher;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class RemarksTest extends RunningApp {

    /**
     * The same remark, for student 201 with type 2, is used by each sending test.
     */
    private static RemarksSendModel remark() {
        RemarksSendModel remark = new RemarksSendModel();
        remark.StudentId = 201;
        remark.RemarksTypeId = 2;
        remark.Remarks = "Late twice";
        return remark;
    }

    @Test
    public void remarkTypesAreListed() throws Exception {
        assertEquals("Good work", await(viewModel(RemarksViewModel.class).getRemarksTypes()::getValue).get(0).Name);
    }

    @Test
    public void aSentRemarkIsStoredForTodayAndItsReplyToasted() throws Exception {
        String today = new DateHelper().getCurrentDate();
        viewModel(RemarksViewModel.class).sendRemarks(remark());
        // Remark 1, because each test gets a new dispatcher whose remark list starts empty.
        assertEquals("Remark 1 saved for student 201 on " + today, await(ShadowToast::getTextOfLatestToast));
        // The model carries no date, so the view model is expected to send today's.
        assertEquals("/remarks?date=" + today + "&studentId=201", server.takeRequest().getPath());
    }

    @Test
    public void aRefusedConnectionToastsTheFailure() throws Exception {
        RemarksViewModel remarks = viewModel(RemarksViewModel.class);
        // Shutting the server before sending makes the call fail.
        server.shutdown();
        remarks.sendRemarks(remark());
        assertEquals("Could not submit remarks.", await(ShadowToast::getTextOfLatestToast));
    }

    @Test
    public void anEmptyReplyToASentRemarkToastsNothing() throws Exception {
        // A 204 gives a null body, so there is no reply message to toast.
        server.setDispatcher(new QueueDispatcher());
        server.enqueue(new MockResponse().setResponseCode(204));
        viewModel(RemarksViewModel.class).sendRemarks(remark());
        // await polls the log until the view model records the null response.
        assertEquals("onResponse: null", await(() -> ShadowLog.getLogsForTag("RemarksDialogViewModel").isEmpty()
                ? null : ShadowLog.getLogsForTag("RemarksDialogViewModel").get(0).msg));
        assertNull(ShadowToast.getLatestToast());
    }
}
