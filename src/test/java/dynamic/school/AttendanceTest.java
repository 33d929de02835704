/*
 * Checks the attendance and schedule view models against the SchoolApi dispatcher that RunningApp
 * starts. The tests cover the class list, loading students for today or for a set day, saving
 * attendance with its Snackbar reply, and empty replies. Each test gets a fresh activity and
 * server, and await pumps the main looper until a LiveData value arrives.
 */
package dynamic.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import dynamic.school.teacher.mvvm.model.ClassListModel;
import dynamic.school.teacher.mvvm.model.StudentListForAttendanceModel;
import dynamic.school.teacher.mvvm.model.StudentListSendParams;
import dynamic.school.utils.DateHelper;
import dynamic.school.utils.PreferenceHelper;
import dynamic.school.viewmodel.AttendanceViewModel;
import dynamic.school.viewmodel.ClassScheduleViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.QueueDispatcher;

import org.junit.Test;

public class AttendanceTest extends RunningApp {

    @Test
    public void startShowsTheCoordinatorLayoutWithPrefsReady() {
        // The helper reads the default preferences RunningApp wrote, so user_id is 3.
        assertEquals(3, PreferenceHelper.getInstance().getInt("user_id"));
        assertTrue(activity.findViewById(R.id.coordinator) instanceof CoordinatorLayout);
        assertTrue(activity.findViewById(R.id.coordinator).isShown());
    }

    @Test
    public void classListIsTheSignedInTeachers() throws Exception {
        // Only flag comes from the call; the path shows the view model is expected to take
        // employee id 7 from preferences.
        List<ClassListModel> classes = await(viewModel(AttendanceViewModel.class).getClassList2(2)::getValue);
        assertEquals(2, classes.size());
        assertEquals("B", classes.get(1).SectionName);
        // The first recorded request is this classes GET.
        assertEquals("/classes?employeeId=7&flag=2", server.takeRequest().getPath());
    }

    @Test
    public void withNoDateSetStudentsAreLoadedAndSavedForToday() throws Exception {
        AttendanceViewModel attendance = viewModel(AttendanceViewModel.class);
        // With no setDate call, the request should carry today's date text from DateHelper.
        List<StudentListForAttendanceModel> students = await(attendance.loadStudentsForAttendance(1, 2)::getValue);
        assertEquals(103, students.get(0).StudentId);
        String today = new DateHelper().getCurrentDate();
        assertEquals(today, server.takeRequest().getRequestUrl().queryParameter("date"));
        // An empty list still sends a save; takeRequest with a timeout waits up to five seconds
        // for it instead of blocking without limit.
        attendance.saveAttendance("1", "2", Collections.emptyList(), activity.findViewById(R.id.coordinator));
        assertEquals(today, server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl().queryParameter("date"));
    }

    @Test
    public void emptyRepliesToTheLoadsArePostedAsNull() throws Exception {
        // QueueDispatcher replaces SchoolApi, so the two enqueued 204 replies answer the next two
        // requests in order.
        server.setDispatcher(new QueueDispatcher());
        // A 204 has no body, so Retrofit gives a null body and each load is expected to post null.
        server.enqueue(new MockResponse().setResponseCode(204));
        server.enqueue(new MockResponse().setResponseCode(204));
        AttendanceViewModel attendance = viewModel(AttendanceViewModel.class);
        List<Object> posted = new ArrayList<>();
        attendance.getClassList2(1).observeForever(posted::add);
        attendance.loadStudentsForAttendance(1, 1).observeForever(posted::add);
        // Observers record a posted null, which await on getValue could not tell apart from no
        // value yet; two entries mean both loads finished.
        assertEquals(Arrays.asList(null, null), await(() -> posted.size() == 2 ? posted : null));
    }

    @Test
    public void attendanceIsSavedAndReloadedForTheSetDay() throws Exception {
        AttendanceViewModel attendance = viewModel(AttendanceViewModel.class);
        // A set date replaces today for both the load and the save.
        attendance.setDate("2026-12-01");
        // Nothing is saved for that day yet, so the second student's Attendance is null.
        assertNull(await(attendance.loadStudentsForAttendance(1, 1)::getValue).get(1).Attendance);
        StudentListSendParams absent = new StudentListSendParams();
        absent.StudentId = 102;
        absent.Attendance = "A";
        attendance.saveAttendance("1", "1", Collections.singletonList(absent), activity.findViewById(R.id.coordinator));
        // await runs the main looper until the Snackbar's text view is attached.
        TextView snackbar = await(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text));
        // The text is SchoolApi's ResponseMSG, built from the list size 1 and the day.
        assertEquals("Attendance of 1 students saved for 2026-12-01", snackbar.getText().toString());
        // Reloading the same day gives back the stored A for student 102, the second row.
        assertEquals("A", await(attendance.loadStudentsForAttendance(1, 1)::getValue).get(1).Attendance);
        // Requests arrive as load, save, reload; this skips the load so the next one taken is the
        // save.
        server.takeRequest();
        // The save sends the ids as given plus user 3 from preferences.
        assertEquals("/attendance?classId=1&sectionId=1&date=2026-12-01&userId=3", server.takeRequest().getPath());
    }

    @Test
    public void scheduleIsTheClassAndSections() throws Exception {
        // The first period of class 1, section 2 is expected to be Science.
        assertEquals("Science", await(viewModel(ClassScheduleViewModel.class).loadClassSchedule(1, 2)::getValue)
                .get(0).SubjectName);
    }
}
