/*
 * Stand-in for the school's web API, which can't be had here: an okhttp3 MockWebServer Dispatcher
 * that answers every MyNetworkClient call on in-memory data seeded from stubs/school.json. It filters
 * by the ids it is sent and keeps what is saved (attendance by day, marks, homework submissions,
 * remarks) for later loads. Not part of the app.
 */
package dynamic.school.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class SchoolApi extends Dispatcher {
    private final JsonObject data;
    // attendance by "date/student", marks by "subject/exam type/student", submission dates by "tran/student"
    private final Map<String, String> attendance = new HashMap<>();
    private final Map<String, Double> marks = new HashMap<>();
    private final Map<String, String> submissions = new HashMap<>();
    private final List<JsonObject> remarks = new ArrayList<>();

    public SchoolApi() throws IOException {
        try (Reader seed = new FileReader("stubs/school.json")) {
            data = new JsonParser().parse(seed).getAsJsonObject();
        }
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String date = url.queryParameter("date");
        String exam = url.queryParameter("examTypeId");
        String tran = url.queryParameter("tranId");
        List<JsonObject> out = new ArrayList<>();
        JsonObject reply = new JsonObject();
        switch (request.getMethod() + " " + url.encodedPath()) {
            case "GET /classes":
                return ok(rows("classes", where(url, "EmployeeId")));
            case "GET /attendance":
                for (JsonObject s : rows("students", where(url, "ClassId", "SectionId"))) {
                    s.addProperty("Attendance", attendance.get(date + "/" + s.get("StudentId")));
                    out.add(s);
                }
                return ok(out);
            case "POST /attendance":
                JsonArray taken = body(request).getAsJsonArray();
                for (JsonElement e : taken) {
                    JsonObject s = e.getAsJsonObject();
                    attendance.put(date + "/" + s.get("StudentId"), s.get("Attendance").getAsString());
                }
                reply.addProperty("ResponseMSG", "Attendance of " + taken.size() + " students saved for " + date);
                return ok(reply);
            case "GET /schedule":
                return ok(rows("schedule", where(url, "ClassId", "SectionId")));
            case "GET /examTypes":
                return ok(data.get("examTypes"));
            case "GET /marks":
                for (JsonObject s : rows("students", where(url, "ClassId", "SectionId"))) {
                    s.addProperty("Marks", marks.get(url.queryParameter("subjectId") + "/" + exam + "/" + s.get("StudentId")));
                    out.add(s);
                }
                return ok(out);
            case "POST /marks":
                JsonArray entered = body(request).getAsJsonArray();
                for (JsonElement e : entered) {
                    JsonObject s = e.getAsJsonObject();
                    if (s.has("Marks")) {
                        marks.put(url.queryParameter("subjectId") + "/" + exam + "/" + s.get("StudentId"), s.get("Marks").getAsDouble());
                    }
                }
                reply.addProperty("ResponseMSG", "Marks of " + entered.size() + " students saved");
                return ok(reply);
            case "GET /results":
                for (JsonObject subject : rows("subjects", new JsonObject())) {
                    Double mark = marks.get(subject.get("SubjectId") + "/" + exam + "/" + url.queryParameter("studentId"));
                    if (mark != null) {
                        subject.addProperty("Marks", mark);
                        out.add(subject);
                    }
                }
                return ok(out);
            case "GET /homework":
                return ok(rows("homework", where(url, "EmployeeId", "ClassId", "SectionId", "SubjectId")));
            case "GET /homework/submissions":
                for (JsonObject homework : rows("homework", where(url, "TranId"))) {
                    JsonObject itsClass = new JsonObject();
                    itsClass.add("ClassId", homework.get("ClassId"));
                    itsClass.add("SectionId", homework.get("SectionId"));
                    for (JsonObject s : rows("students", itsClass)) {
                        String submitted = submissions.get(tran + "/" + s.get("StudentId"));
                        s.add("TranId", homework.get("TranId"));
                        s.addProperty("SubmissionDate", submitted == null ? "" : submitted);
                        out.add(s);
                    }
                }
                return ok(out);
            case "POST /homework/submissions":
                for (JsonElement e : body(request).getAsJsonArray()) {
                    JsonObject s = e.getAsJsonObject();
                    submissions.put(s.get("Tranid") + "/" + s.get("StudentId"), s.get("SummitDate").getAsString());
                }
                reply.addProperty("IsSuccess", true);
                return ok(reply);
            case "GET /remarkTypes":
                return ok(data.get("remarkTypes"));
            case "POST /remarks":
                JsonObject remark = body(request).getAsJsonObject();
                remark.addProperty("StudentId", url.queryParameter("studentId"));
                remark.addProperty("Date", date);
                remarks.add(remark);
                reply.addProperty("ResponseMSG", "Remark " + remarks.size() + " saved for student "
                        + url.queryParameter("studentId") + " on " + date);
                return ok(reply);
            default:
                return new MockResponse().setResponseCode(404);
        }
    }

    /** The named query parameters (lowerCamel in the URL) as the JSON fields that rows must match. */
    private static JsonObject where(HttpUrl url, String... fields) {
        JsonObject match = new JsonObject();
        for (String field : fields) {
            match.addProperty(field, url.queryParameter(Character.toLowerCase(field.charAt(0)) + field.substring(1)));
        }
        return match;
    }

    /** Copies of the rows of a table whose fields equal every field of match. */
    private List<JsonObject> rows(String table, JsonObject match) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement row : data.getAsJsonArray(table)) {
            boolean same = true;
            for (Map.Entry<String, JsonElement> field : match.entrySet()) {
                same &= field.getValue().isJsonPrimitive()
                        && row.getAsJsonObject().get(field.getKey()).getAsString().equals(field.getValue().getAsString());
            }
            if (same) {
                found.add(row.getAsJsonObject().deepCopy());
            }
        }
        return found;
    }

    private static JsonElement body(RecordedRequest request) {
        return new JsonParser().parse(request.getBody().clone().readUtf8());
    }

    private static MockResponse ok(Object json) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(new Gson().toJson(json));
    }
}
