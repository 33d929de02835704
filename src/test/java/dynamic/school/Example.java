/*
 * Runs each view model call once, in the order a teacher would use them, and prints every result
 * as JSON so the data flow can be read in the output. Later steps reuse earlier results: loaded
 * students become attendance marks, and prepared mark rows are edited and submitted. The first
 * pending homework's TranId then selects the submissions that are dated and resubmitted.
 */
package dynamic.school;

import android.widget.TextView;

import com.google.gson.Gson;

import dynamic.school.teacher.mvvm.model.RemarksSendModel;
import dynamic.school.teacher.mvvm.model.StudentListForAttendanceModel;
import dynamic.school.teacher.mvvm.model.StudentListForMarkEntryModel;
import dynamic.school.teacher.mvvm.model.StudentListSendParams;
import dynamic.school.teacher.mvvm.model.TeacherResultSummaryParam;
import dynamic.school.teacher.mvvm.model.local.PendingHomeworkParams;
import dynamic.school.teacher.mvvm.model.response.PendingHomeworkSubmissionResponse;
import dynamic.school.utils.PreferenceHelper;
import dynamic.school.viewmodel.AttendanceViewModel;
import dynamic.school.viewmodel.ClassScheduleViewModel;
import dynamic.school.viewmodel.MarksEntryViewModel;
import dynamic.school.viewmodel.PendingHomeworkSubmitViewModel;
import dynamic.school.viewmodel.PendingHomeworkViewModel;
import dynamic.school.viewmodel.RemarksViewModel;
import dynamic.school.viewmodel.StudentResultViewModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command: every job once, as its screen would call it, against the stand-in.
 */
public class Example extends RunningApp {

    /**
     * Gson renders each result, list or string alike, as one JSON line under the job name.
     */
    private static void print(String job, Object result) {
        System.out.println(job + ": " + new Gson().toJson(result));
    }

    @Test
    public void everyJob() throws Exception {
        AttendanceViewModel attendance = viewModel(AttendanceViewModel.class);
        // Flag 1 here, unlike the 2 in AttendanceTest.
        print("classes", await(attendance.getClassList2(1)::getValue));
        // Every later attendance load and save uses this day instead of today.
        attendance.setDate("2026-12-15");
        List<StudentListForAttendanceModel> students = await(attendance.loadStudentsForAttendance(1, 1)::getValue);
        print("students on 2026-12-15", students);
        List<StudentListSendParams> taken = new ArrayList<>();
        for (StudentListForAttendanceModel student : students) {
            StudentListSendParams present = new StudentListSendParams();
            present.StudentId = student.StudentId;
            // taken is empty only on the first pass, so the first student is marked P and every
            // later one A.
            present.Attendance = taken.isEmpty() ? "P" : "A";
            taken.add(present);
        }
        attendance.saveAttendance("1", "1", taken, activity.findViewById(R.id.coordinator));
        // await returns once the Snackbar's text view exists.
        print("save attendance, Snackbar", await(() ->
                (TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        // The reload should show the marks just saved for that day.
        print("students reloaded", await(attendance.loadStudentsForAttendance(1, 1)::getValue));

        print("schedule", await(viewModel(ClassScheduleViewModel.class).loadClassSchedule(1, 1)::getValue));

        MarksEntryViewModel marks = viewModel(MarksEntryViewModel.class);
        print("exam types", await(marks.getExamTypes()::getValue));
        // Class 1, section 1, subject 1, exam type 1. submitMarks takes only the rows, so the view
        // model is expected to keep this selection.
        List<StudentListForMarkEntryModel> entry = await(marks.prepareMarkEntry(1, 1, 1, 1)::getValue);
        print("mark entry", entry);
        // Two rows are edited, so the class must have at least two students.
        entry.get(0).Marks = 78.5;
        entry.get(1).Marks = 64.0;
        print("submit marks", await(marks.submitMarks(entry)::getValue));
        TeacherResultSummaryParam summary = new TeacherResultSummaryParam();
        // Exam type 1 as text, matching prepareMarkEntry, so the results include the marks just
        // submitted.
        summary.ExamTypeId = "1";
        print("results of 101", await(viewModel(StudentResultViewModel.class).loadStudentResults(summary, 101)::getValue));

        PendingHomeworkParams params = new PendingHomeworkParams();
        // Ids come from the preferences RunningApp wrote: user 3, employee 7.
        params.UserId = PreferenceHelper.getInstance().getInt("user_id");
        params.EmployeeId = PreferenceHelper.getInstance().getInt("employee_id");
        params.ClassId = 1;
        params.SectionId = 1;
        params.SubjectId = 1;
        PendingHomeworkViewModel pending = viewModel(PendingHomeworkViewModel.class);
        // This call returns nothing; the list is read through getPendingHomework.
        pending.loadPendingHomework(params);
        print("pending homework", await(pending.getPendingHomework()::getValue));
        // The first pending homework's TranId selects which submissions load next, so at least one
        // homework must exist.
        params.TranId = pending.getPendingHomework().getValue().get(0).TranId;
        PendingHomeworkSubmitViewModel submit = viewModel(PendingHomeworkSubmitViewModel.class);
        submit.loadSubmissions(params);
        List<PendingHomeworkSubmissionResponse> submissions = await(submit.getSubmissions()::getValue);
        print("submissions", submissions);
        // HomeworkTest shows only dated rows are posted, so dating the first row is what gets it
        // sent.
        submissions.get(0).SubmissionDate = "2026-12-14";
        submit.submitHomework(submissions);
        print("submit homework", await(submit.getSubmitResult()::getValue));
        // Clearing the value makes await wait for the reload instead of returning the old list at
        // once.
        submit.getSubmissions().setValue(null);
        submit.loadSubmissions(params);
        print("submissions reloaded", await(submit.getSubmissions()::getValue));

        RemarksViewModel remarks = viewModel(RemarksViewModel.class);
        print("remark types", await(remarks.getRemarksTypes()::getValue));
        RemarksSendModel remark = new RemarksSendModel();
        remark.StudentId = 102;
        remark.RemarksTypeId = 1;
        remark.Remarks = "Neat handwriting";
        // The reply comes back as a Toast, read through Robolectric's ShadowToast.
        remarks.sendRemarks(remark);
        print("send remarks, Toast", await(ShadowToast::getTextOfLatestToast));
    }
}
