/*
 * Checks the two homework view models. Pending homework should be filtered by teacher, class,
 * section and subject. In the submission flow, only rows with a SubmissionDate are posted, and a
 * reload returns them with that date. The last test covers a null list, which sends nothing, and a
 * refused connection, which posts false.
 */
package dynamic.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dynamic.school.teacher.mvvm.model.local.PendingHomeworkParams;
import dynamic.school.teacher.mvvm.model.response.PendingHomeworkSubmissionResponse;
import dynamic.school.viewmodel.PendingHomeworkSubmitViewModel;
import dynamic.school.viewmodel.PendingHomeworkViewModel;

import java.util.List;

import org.junit.Test;

public class HomeworkTest extends RunningApp {

    @Test
    public void pendingHomeworkIsTheTeachersForTheSubject() throws Exception {
        PendingHomeworkParams params = new PendingHomeworkParams();
        params.EmployeeId = 7;
        params.ClassId = 1;
        params.SectionId = 1;
        params.SubjectId = 2;
        PendingHomeworkViewModel pending = viewModel(PendingHomeworkViewModel.class);
        pending.loadPendingHomework(params);
        // Employee 7, class 1, section 1, subject 2 is expected to give exactly one homework,
        // TranId 502.
        assertEquals(502, await(pending.getPendingHomework()::getValue).get(0).TranId);
        assertEquals(1, pending.getPendingHomework().getValue().size());
    }

    @Test
    public void onlyDatedSubmissionsAreSentAndStored() throws Exception {
        PendingHomeworkParams params = new PendingHomeworkParams();
        // Only TranId is set; the other ids stay 0.
        params.TranId = 501;
        PendingHomeworkSubmitViewModel submit = viewModel(PendingHomeworkSubmitViewModel.class);
        submit.loadSubmissions(params);
        List<PendingHomeworkSubmissionResponse> submissions = await(submit.getSubmissions()::getValue);
        // Student 102 has not submitted yet, so SubmissionDate is empty text rather than null.
        assertEquals("", submissions.get(1).SubmissionDate);
        submissions.get(1).SubmissionDate = "2026-12-10";
        submit.submitHomework(submissions);
        assertTrue(await(submit.getSubmitResult()::getValue));
        // Skips the load; the next request taken is the submit.
        server.takeRequest();
        // Only the newly dated row is in the body, with Remarks as empty text and the fields
        // spelled as in PendingHomeworkSubmitParam.
        assertEquals("[{\"Tranid\":501,\"StudentId\":102,\"Remarks\":\"\",\"SummitDate\":\"2026-12-10\"}]",
                server.takeRequest().getBody().readUtf8());
        // Clearing the value makes await wait for the reload.
        submit.getSubmissions().setValue(null);
        submit.loadSubmissions(params);
        assertEquals("2026-12-10", await(submit.getSubmissions()::getValue).get(1).SubmissionDate);
    }

    @Test
    public void nullSendsNothingAndARefusedConnectionPostsFalse() throws Exception {
        PendingHomeworkSubmitViewModel submit = viewModel(PendingHomeworkSubmitViewModel.class);
        submit.submitHomework(null);
        // A fixed pause gives any stray request time to reach the server before the count.
        Thread.sleep(100);
        assertEquals(0, server.getRequestCount());
        // With the server shut down the connection fails, so the result should be false.
        server.shutdown();
        submit.submitHomework(java.util.Collections.emptyList());
        assertFalse(await(submit.getSubmitResult()::getValue));
    }
}
