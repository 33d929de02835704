/*
 * Checks exam types, the mark entry round trip and results. Marks submitted for a prepared
 * selection should be posted with that selection's ids. They should then appear both in a
 * student's results and in a fresh view model's mark rows. A non-numeric exam type should fail
 * before any request is sent.
 */
package dynamic.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import dynamic.school.teacher.mvvm.model.SingleStudentResultModel;
import dynamic.school.teacher.mvvm.model.StudentListForMarkEntryModel;
import dynamic.school.teacher.mvvm.model.TeacherResultSummaryParam;
import dynamic.school.viewmodel.MarksEntryViewModel;
import dynamic.school.viewmodel.StudentResultViewModel;

import java.util.List;

import org.junit.Test;

public class MarksTest extends RunningApp {

    @Test
    public void examTypesAreListed() throws Exception {
        assertEquals("Final", await(viewModel(MarksEntryViewModel.class).getExamTypes()::getValue).get(1).Name);
    }

    @Test
    public void submittedMarksAreStoredForThePreparedSelectionAndShownAsResults() throws Exception {
        MarksEntryViewModel marks = viewModel(MarksEntryViewModel.class);
        // Class 1, section 1, subject 2, exam type 1; nothing is saved yet, so Marks is null.
        List<StudentListForMarkEntryModel> students = await(marks.prepareMarkEntry(1, 1, 2, 1)::getValue);
        assertNull(students.get(0).Marks);
        students.get(0).Marks = 81.5;
        assertNotNull(await(marks.submitMarks(students)::getValue));
        // Skips the prepare request; the next one taken is the submit.
        server.takeRequest();
        assertEquals("/marks?userId=3&classId=1&sectionId=1&subjectId=2&examTypeId=1", server.takeRequest().getPath());

        TeacherResultSummaryParam summary = new TeacherResultSummaryParam();
        summary.ExamTypeId = "1";
        SingleStudentResultModel result = await(viewModel(StudentResultViewModel.class)
                .loadStudentResults(summary, 101)::getValue).get(0);
        assertEquals("Science", result.SubjectName);
        assertEquals(81.5, result.Marks, 0);
        // A view model built directly, not from the provider, shows the mark comes back from the
        // server rather than from kept state.
        assertEquals(81.5, await(new MarksEntryViewModel(activity.getApplication())
                .prepareMarkEntry(1, 1, 2, 1)::getValue).get(0).Marks, 0);
    }

    /**
     * The finally block checks that no request was sent while the exception still propagates to
     * meet expected.
     */
    @Test(expected = NumberFormatException.class)
    public void aNonNumericExamTypeThrowsBeforeAnyRequest() {
        TeacherResultSummaryParam summary = new TeacherResultSummaryParam();
        summary.ExamTypeId = "First";
        try {
            viewModel(StudentResultViewModel.class).loadStudentResults(summary, 101);
        } finally {
            assertEquals(0, server.getRequestCount());
        }
    }
}
