// Stand-in for the app's server: exam papers and their questions, answers and results, favourites and the
// wrong-question book, exam-point books, packages, chapters and exam points, smart and daily practice,
// intelligent detection, learning reports, colleges and majors, photo search.
package com.cybevel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Routes each request path to a handler that builds its JSON reply from the Store's collections
 * and writes the user's progress back into them. Paper, exam-point, chapter, smart and daily
 * submissions all pass through record, which logs every answer to answerLog and files a wrong
 * objective answer in wrongs once per user and question; reports, detection rates and the
 * wrong-question book read those logs later. right compares sorted letters, so "BA" matches "AB",
 * and type 4 never scores. A paper attempt merges answers across calls and becomes done unless
 * is_stop is 1, and its analysis and result are refused until then.
 */
final class ExamArea extends Area {
    ExamArea(Store st) {
        super(st);
    }

    @Override
    void routes(StubServer.Router r) {
        // papers
        r.on("/api/testpaper/category_list", "OverYearPopWindowData", this::paperCategories);
        r.on("/api/testpaper/testpaper_index3", "PageTestBean", this::papers);
        r.on("/api/testpaper/shop_testpaper", "PageTestBean", this::papers);
        r.on("/api/testpaper/question/list3", "DoExameListBean", q -> paperQuestions(q, false));
        r.on("/api/testpaper/question/list_parse3", "DoExameListBean", q -> paperQuestions(q, true));
        r.on("/api/testpaper/question/list_answer", "ListAnswerBean", this::savedAnswers);
        r.on("/api/testpaper/question/postOpt1", "PostExamBean", this::submitPaper);
        r.on("/api/testpaper/testpaper_result3", "TestResultBean", this::paperResult);
        r.on("/api/testpaper/question", "DoExamQuestionBean", this::oneQuestion);
        r.on("/api/testpaper/question/show", "QuestionChersultBean", this::showQuestion);
        r.on("/api/testpaper/question/is_collect", "CollectBean", this::isCollect);
        r.on("/api/testpaper/question/question_collect", "CollectBean", this::collect);
        r.on("/api/testpaper/question/delect_collect", "Base|CollectBean", this::uncollect);
        r.on("/api/testpaper/question/collect_questions2", "ErrorTextBean", this::collectedQuestions);
        r.on("/api/testpaper/question/css_style", "CssCommonBean", q -> okWith("css", J.out(style())));
        r.on("/api/testpaper/question/startCorrect", "CorrectBean", this::correctInfo);
        r.on("/api/groupbuying/getAICorrectInfo", "CorrectBean", this::correctInfo);
        r.on("/api/testpaper/question/submitAICorrect", "SmartLearningPostBean", this::submitCorrect);
        r.on("/api/category/tree_json", "TreeBean", this::categoryTree);
        // exam points
        r.on("/api/book/book_package1", "BookPageData", this::bookPackages);
        r.on("/api/book/list", "BookListBean", this::books);
        r.on("/api/package/package_head1", "PackageHeadData", this::packageHead);
        r.on("/api/testitems/home_page", "ExamPointPageBean", this::examPointHome);
        r.on("/api/testitems/question_list", "DoExameLearningBean", this::examPointQuestions);
        r.on("/api/testitems/question_list_listparse", "DoExameLearningBean", this::examPointAnalysis);
        r.on("/api/testitems/question_submit", "Base", this::examPointSubmit);
        r.on("/api/testitems/result", "ResultBean", this::examPointResult);
        r.on("/api/testitems/practice_question_list", "DoExameLearningBean", this::chapterQuestions);
        r.on("/api/testitems/practice_question_post", "SmartLearningPostBean", this::chapterSubmit);
        r.on("/api/testitems/strengthen_question_submit", "SmartLearningPostBean", this::chapterSubmit);
        r.on("/api/testitems/error_question_list", "DoExameListBean", this::chapterErrors);
        r.on("/api/testitems/lock_status", "LockStatusData", this::lockStatus);
        r.on("/api/testitems/collect_testitems", "PageCollectData", this::collectedExamPoints);
        r.on("/api/testitems/user_collect1", "PageChapterBean", this::collectedChapters);
        r.on("/api/testitems/save_collect", "Base", q -> markExamPoint(q, "_collectors", true));
        r.on("/api/testitems/delete_collect", "Base", q -> markExamPoint(q, "_collectors", false));
        r.on("/api/testitems/last_study_testitems", null, this::saveContinue);
        r.on("/api/testitems/save_continue_testitems", null, this::saveContinue);
        r.on("/api/testitems/manual_grasp", "Base", this::manualGrasp);
        r.on("/api/testitems/study_index", "ExamPointContentBean", this::studyIndex);
        r.on("/api/book/review_items", "ExamPointContentBean", q -> bookItems(q, false));
        r.on("/api/book/error_items", "ExamPointContentBean", q -> bookItems(q, true));
        r.on("/api/book/book_item1", "BookDetailsAcctivity.BookItemData", this::bookItem);
        r.on("/api/package/package_detail", "ExamPointListFragment.PackageDetailData", this::packageDetail);
        r.on("/ks/testitems/findByChapterId", "ExamVideoListData", this::examPointVideos);
        r.on("/ks/testitems/isPresenceByChapterId", "AffirmVideoExistData", this::videosExist);
        // smart and daily practice
        r.on("/ks/smartExercise/index", "SmartLearningBean", this::smartIndex);
        r.on("/ks/smartExercise/scoreEstimate", "ScoreEstimateBean", this::scoreEstimate);
        r.on("/ks/smartExercise/outcome", "SmartExerciseOutcomeBean", this::smartOutcome);
        r.on("/api/intelligent/practice/post_exam", "SmartLearningPostBean", this::smartPost);
        r.on("/api/intelligent/practice/list1", "DoExameLearningBean", this::smartQuestions);
        r.on("/api/intelligent/practice/extract_info", "DoExameLearningBean", this::smartQuestions);
        r.on("/api/user/learning/result_list", "TestResultBean", this::everydayResult);
        r.on("/api/user/learning/everyday_qlist2", "DoExameLearningBean", this::everydayQuestions);
        r.on("/api/user/learning/everyday_postopt", "TestResultBean", this::everydaySubmit);
        // detection and reports
        r.on("/ks/detection/getBookAliasByCategory", "BookAliasByCategoryData", this::detectionBooks);
        r.on("/ks/detection/getPayInfo", "intelligence.PayInfo", q -> ShopArea.payInfo(st, q, "detection"));
        r.on("/ks/detection/getRadar", "RadarData", this::radar);
        r.on("/ks/detection/getBookDimensionality", "BookDimensionalityData", this::bookDimensions);
        r.on("/ks/detection/getThoroughTest", "ThoroughTestData", this::thoroughTest);
        r.on("/ks/detection/getSubjectEnhanceScore", "EnhanceScoreData", q -> enhanceScore(q, 0));
        r.on("/ks/detection/getBookEnhanceScore", "EnhanceScoreData", q -> enhanceScore(q, q.l("bookId", 0)));
        r.on("/ks/detection/commitTestpaper", "BaseCodeMsg", this::commitDetection);
        r.on("/ks/studyReport/getRecentDate", "LeaernReportRecentData", this::reportRecent);
        r.on("/ks/studyReport/getHistoryDate", "GrandTotalData", this::reportTotal);
        r.on("/ks/studyReport/getCategoryAndSum", "RecentErrorTabData", this::reportErrorTabs);
        r.on("/ks/studyReport/getErrorsList", "RecentErrorListData", this::reportErrors);
        r.on("/ks/studyReport/getPayInfo", "ReportPayInfoData", q -> ShopArea.reportPayInfo(st, q));
        r.on("/ks/studyReport/getShareInfo", "LearnReportShareData", this::reportShare);
        // colleges and majors
        r.on("/ks/api/college/findCollegeList", "CollegeMessageData", this::colleges);
        r.on("/ks/api/majorDetail/findMajorDetailByName", "MajorBean", this::majorDetail);
        r.on("/ks/api/researchTutor/findTutorByCollegeAndMajor", "CollegeTutorListData", this::tutors);
        r.on("/ks/api/testPaper/findTestPaperByMajorId", "CollegeDataListData", this::collegePapers);
        r.on("/api/goods/major_list", "MajorListData", this::majorList);
        r.on("/api/goods/college_list", "ChooseSchoolActivity.CollegeListData", this::collegeList);
        // photo search
        r.on("/ks/phonoSearch/findCategoryList", "CameraSubBean", this::photoCategories);
        r.on("/ks/phonoSearch/isvip", "SearchVipBean", this::photoVip);
        r.on("/ks/phonoSearch/searchVideo", "SearchVideoBean", this::photoVideos);
        r.on("/ks/phonoSearch/searchLog", "PhotoSearchHistoryBean", this::photoLog);
        r.on("/api/testpaper/question/searchQuestion", "SearchQuestionBean", this::photoSearch);
    }

    // ---- shared: the caller, questions, answers ----

    /** The signed-in user, or the one the uid/userId parameter names (Retrofit calls send no token). */
    JsonObject who(Req q) {
        if (q.user != null) return q.user;
        return st.user(q.id("uid", "userId"));
    }

    long secondCategory(Req q) {
        return q.id("category_id", "categoryId", "secondCategoryId");
    }

    private JsonObject style() {
        JsonObject s = st.first("styles", x -> true);
        return s == null ? new JsonObject() : s;
    }

    /** A question as DoExameBean carries it, with the user's answer when given. */
    JsonObject question(JsonObject qn, String myAnswer, boolean analysis) {
        JsonObject o = J.out(qn);
        if (!analysis) {
            o.remove("answer");
            o.remove("pic_answer");
            o.remove("pic_explain");
            o.remove("pic_standpoint");
        }
        if (myAnswer != null) o.addProperty("myanswer", myAnswer);
        // the exam screens show only the questions marked viewable
        o.addProperty("isShow", 1);
        JsonArray opts = new JsonArray();
        for (JsonObject op : J.objs(qn, "opts")) {
            JsonObject c = J.out(op);
            c.addProperty("question_id", J.l(qn, "id"));
            if (myAnswer != null) c.addProperty("checked", myAnswer.contains(J.s(op, "opt")));
            opts.add(c);
        }
        o.add("opts", opts);
        JsonArray items = new JsonArray();
        for (JsonElement id : J.a(qn, "_testitems")) {
            JsonObject t = st.get("testitems", id.getAsLong());
            if (t != null) items.add(testItem(t));
        }
        o.add("testitemsList", items);
        if (qn.has("_children")) {
            JsonArray qts = new JsonArray();
            for (JsonElement id : J.a(qn, "_children")) {
                JsonObject child = st.get("questions", id.getAsLong());
                if (child != null) qts.add(question(child, null, analysis));
            }
            o.add("qts", qts);
            o.addProperty("qtCount", qts.size());
        }
        return o;
    }

    /** An exam point as a question's or weak point's TestItems entry. */
    JsonObject testItem(JsonObject t) {
        boolean video = st.first("videos", v -> J.l(v, "_testitemsId") == J.l(t, "id")) != null;
        return J.obj("id", J.l(t, "id"), "name", J.s(t, "name"), "rate", J.d(t, "rate"), "is_elite", J.i(t, "is_elite"),
                "hasVideo", video ? 1 : 0, "hasImageText", 1);
    }

    /** The answers a user sent: [{id, check}] under answer_data, questionData or my_data. */
    static Map<Long, String> answers(Req q) {
        Map<Long, String> m = new LinkedHashMap<>();
        JsonElement e = J.parse(q.s("answer_data", "questionData", "my_data", "answerData"));
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (!x.isJsonObject()) continue;
                JsonObject a = x.getAsJsonObject();
                m.put(J.l(a, "id"), J.s(a, "check"));
            }
        }
        return m;
    }

    /** Right when the letters match the key (order aside); subjective (type 4) answers are never scored right. */
    static boolean right(JsonObject qn, String check) {
        if (check == null || check.isEmpty() || J.i(qn, "type") == 4) return false;
        char[] a = check.toUpperCase().toCharArray();
        char[] b = J.s(qn, "answer").toUpperCase().toCharArray();
        java.util.Arrays.sort(a);
        java.util.Arrays.sort(b);
        return java.util.Arrays.equals(a, b);
    }

    private JsonObject experience(long uid) {
        return J.obj("status", 0, "userVip", ShopArea.isVip(st, uid) ? 1 : 0, "userStatus", 1, "expires", 0);
    }

    /** Records each answer as done/wrong for reports and the wrong-question book. */
    void record(long uid, JsonObject qn, String check, String source) {
        boolean ok = right(qn, check);
        st.add("answerLog", J.obj("_userId", uid, "_questionId", J.l(qn, "id"), "_right", ok, "_source", source,
                "_time", System.currentTimeMillis(), "_categoryId", J.l(qn, "_categoryId")));
        if (!ok && !check.isEmpty() && J.i(qn, "type") != 4
                && st.first("wrongs", w -> J.l(w, "_userId") == uid && J.l(w, "question_id") == J.l(qn, "id")) == null) {
            st.add("wrongs", J.obj("_userId", uid, "question_id", J.l(qn, "id"), "_time", System.currentTimeMillis()));
        }
    }

    // ---- papers ----

    private Object paperCategories(Req q) {
        long first = q.l("firstCategoryId", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : st.where("categories", c -> J.i(c, "level") == 2 && (first == 0 || J.l(c, "parentId") == first))) {
            list.add(J.obj("id", J.l(c, "id"), "name", J.s(c, "name"), "selected", J.l(c, "id") == secondCategory(q)));
        }
        return okWith("categoryList", list);
    }

    boolean paperBought(long uid, JsonObject p) {
        return J.i(p, "integral") == 0 || ShopArea.owns(st, uid, "paper", J.l(p, "id"))
                || ShopArea.isVip(st, uid) && J.b(p, "_vipFree");
    }

    JsonObject paperOut(JsonObject p, long uid) {
        JsonObject o = J.out(p);
        long id = J.l(p, "id");
        List<JsonObject> qs = st.where("questions", x -> J.l(x, "testpaper_id") == id && !x.has("_parent"));
        JsonObject attempt = attempt(uid, id);
        o.addProperty("isBuy", paperBought(uid, p) ? 1 : 0);
        o.addProperty("total_num", qs.size());
        o.addProperty("totalNum", qs.size());
        int people = st.where("attempts", a -> J.l(a, "_paperId") == id && J.b(a, "_done")).size();
        o.addProperty("person_count", J.i(p, "_basePersons") + people);
        o.addProperty("personCount", J.i(p, "_basePersons") + people);
        o.addProperty("userDone", attempt != null && J.b(attempt, "_done") ? 1 : 0);
        int errors = 0;
        int notDone = qs.size();
        if (attempt != null) {
            JsonObject ans = J.o(attempt, "_answers");
            notDone = 0;
            for (JsonObject x : qs) {
                String c = ans == null ? "" : J.s(ans, String.valueOf(J.l(x, "id")));
                if (c.isEmpty()) notDone++;
                else if (!right(x, c) && J.i(x, "type") != 4) errors++;
            }
        }
        o.addProperty("errorCount", errors);
        o.addProperty("notCount", notDone);
        o.add("detail", J.obj("testitemsCount", qs.size(), "testpaperStatus", attempt == null ? 0 : J.b(attempt, "_done") ? 2 : 1,
                "testitemsText", "", "testpaperTotalCount", qs.size(), "testpaperFinishCount", qs.size() - notDone));
        return o;
    }

    private Object papers(Req q) {
        long cat = secondCategory(q);
        int type = q.i("type", 0);
        long uid = uid(q);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : st.all("testpapers")) {
            if (cat > 0 && J.l(p, "_categoryId") != cat && J.l(p, "_thirdCategoryId") != cat) continue;
            if (type > 0 && J.i(p, "type") != type) continue;
            if (q.has("shopId") && J.l(p, "shopId") != q.l("shopId", 0)) continue;
            list.add(paperOut(p, uid));
        }
        if (slice(list, q, 10).isEmpty()) return none();
        JsonObject pg = page(list, q, 10);
        return okWith("pageTestpaper", pg);
    }

    JsonObject attempt(long uid, long paperId) {
        return st.first("attempts", a -> J.l(a, "_userId") == uid && J.l(a, "_paperId") == paperId);
    }

    JsonObject paperHead(JsonObject p) {
        long id = J.l(p, "id");
        Map<String, Integer> types = new LinkedHashMap<>();
        List<JsonObject> qs = st.where("questions", x -> J.l(x, "testpaper_id") == id && !x.has("_parent"));
        for (JsonObject x : qs) types.merge(J.s(x, "type_name"), 1, Integer::sum);
        List<JsonObject> typeList = new ArrayList<>();
        for (Map.Entry<String, Integer> e : types.entrySet()) {
            typeList.add(J.obj("alias", e.getKey(), "explain", "共" + e.getValue() + "题", "num", e.getValue()));
        }
        return J.obj("id", id, "name", J.s(p, "name"), "type", J.i(p, "type"), "answer_time", J.i(p, "answer_time"),
                "total_num", qs.size(), "questionTypeList", typeList);
    }

    private Object paperQuestions(Req q, boolean analysis) {
        JsonObject p = st.get("testpapers", q.id("testpaper_id", "testpaperId"));
        if (p == null) return fail(20004, "试卷不存在");
        long uid = uid(q);
        if (!paperBought(uid, p)) return fail(30026, "试卷未购买");
        JsonObject attempt = attempt(uid, J.l(p, "id"));
        if (analysis && (attempt == null || !J.b(attempt, "_done"))) return fail(20004, "请先完成试卷");
        JsonObject ans = attempt == null ? null : J.o(attempt, "_answers");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject x : st.where("questions", x -> J.l(x, "testpaper_id") == J.l(p, "id") && !x.has("_parent"))) {
            String my = ans == null ? null : J.s(ans, String.valueOf(J.l(x, "id")));
            list.add(question(x, analysis ? (my == null ? "" : my) : null, analysis));
        }
        if (list.isEmpty()) return none();
        if (q.i("is_all", 1) == 0 && analysis) {
            List<JsonObject> wrong = new ArrayList<>();
            for (JsonObject x : list) if (!J.s(x, "myanswer").equals(J.s(x, "answer"))) wrong.add(x);
            list = wrong;
        }
        return okWith("data", J.obj("list", list, "lock_status", 0, "expirationTime", 0, "billFlag", 0,
                "recieveAddressFlag", 0), "testpaper", paperHead(p), "experience", experience(uid));
    }

    private Object savedAnswers(Req q) {
        long uid = J.l(reader(q), "id");
        long pid = q.id("testpaperId", "testpaper_id");
        JsonObject attempt = attempt(uid, pid);
        List<JsonObject> list = new ArrayList<>();
        if (attempt != null) {
            for (Map.Entry<String, JsonElement> e : J.o(attempt, "_answers").entrySet()) {
                list.add(J.obj("id", Long.parseLong(e.getKey()), "myanswer", e.getValue().getAsString()));
            }
        }
        return okWith("data", J.obj("list", list), "useTime", attempt == null ? 0 : J.i(attempt, "_seconds"),
                "hasAnswerRedEnvelopes", false, "hasAuthorizationBinding", false);
    }

    private Object submitPaper(Req q) {
        long uid = J.l(need(q), "id");
        JsonObject p = st.get("testpapers", q.id("testpaper_id", "testpaperId"));
        if (p == null) return fail(20004, "试卷不存在");
        if (!paperBought(uid, p)) return fail(30026, "试卷未购买");
        Map<Long, String> given = answers(q);
        JsonObject attempt = attempt(uid, J.l(p, "id"));
        if (attempt == null) attempt = st.add("attempts", J.obj("_userId", uid, "_paperId", J.l(p, "id"), "_answers", new JsonObject()));
        JsonObject ans = J.o(attempt, "_answers");
        for (Map.Entry<Long, String> e : given.entrySet()) ans.addProperty(String.valueOf(e.getKey()), e.getValue());
        attempt.addProperty("_seconds", q.i("checked_time", J.i(attempt, "_seconds")));
        boolean stop = q.i("is_stop", 0) == 1;
        attempt.addProperty("_done", !stop);
        if (!stop) {
            attempt.addProperty("_time", System.currentTimeMillis());
            for (Map.Entry<Long, String> e : given.entrySet()) {
                JsonObject qn = st.get("questions", e.getKey());
                if (qn != null) record(uid, qn, e.getValue(), "paper");
            }
        }
        return okWith("useTime", J.i(attempt, "_seconds"), "hasAnswerRedEnvelopes", false, "hasAuthorizationBinding", false);
    }

    /** The result page: score, right/wrong counts, the per-question list and errors by exam point. */
    JsonObject result(List<JsonObject> qs, JsonObject ans, int seconds) {
        int right = 0;
        int wrong = 0;
        double score = 0;
        double total = 0;
        List<JsonObject> list = new ArrayList<>();
        Map<Long, int[]> byItem = new LinkedHashMap<>();
        for (JsonObject x : qs) {
            String c = ans == null ? "" : J.s(ans, String.valueOf(J.l(x, "id")));
            boolean ok = right(x, c);
            total += J.d(x, "mark");
            if (ok) {
                right++;
                score += J.d(x, "mark");
            } else if (!c.isEmpty()) wrong++;
            list.add(J.obj("id", J.l(x, "id"), "question_id", J.l(x, "id"), "myanswer", c, "is_do", c.isEmpty() ? -1 : ok ? 1 : 0,
                    "is_right", ok ? 1 : 0, "type", J.i(x, "type"), "type_name", J.s(x, "type_name"),
                    "testpaper_id", J.l(x, "testpaper_id"), "testpaper_pid", 0, "testpaper_ppid", 0));
            for (JsonElement t : J.a(x, "_testitems")) {
                int[] n = byItem.computeIfAbsent(t.getAsLong(), k -> new int[2]);
                n[0]++;
                if (!ok) n[1]++;
            }
        }
        // errors by chapter, each with its exam points
        Map<Long, List<JsonObject>> byChapter = new LinkedHashMap<>();
        for (Map.Entry<Long, int[]> e : byItem.entrySet()) {
            JsonObject t = st.get("testitems", e.getKey());
            if (t != null && e.getValue()[1] > 0) {
                byChapter.computeIfAbsent(J.l(t, "_chapterId"), k -> new ArrayList<>())
                        .add(J.obj("id", e.getKey(), "name", J.s(t, "name"), "testitemsNum", String.valueOf(e.getValue()[1])));
            }
        }
        List<JsonObject> chapters = new ArrayList<>();
        for (Map.Entry<Long, List<JsonObject>> e : byChapter.entrySet()) {
            JsonObject ch = st.get("chapters", e.getKey());
            chapters.add(J.obj("id", e.getKey(), "title", ch == null ? "" : J.s(ch, "title"), "errorTestitemsList", e.getValue()));
        }
        List<JsonObject> errors = new ArrayList<>();
        if (!chapters.isEmpty()) errors.add(J.obj("errorChapterList", chapters));
        int n = qs.size();
        int done = right + wrong;
        JsonObject res = J.obj("right_count", right, "error_count", wrong, "not_count", n - done,
                "right_rate", n == 0 ? 0 : (double) right / n, "use_time", seconds, "score", score, "totalScore", total,
                "beatPercent", beat(right * 100.0 / Math.max(1, n)) + "%", "recommend_time_second", n * 90);
        return J.obj("result", res, "questionList", list, "errorCategoryList", errors);
    }

    /** Share of other users' attempts with a lower right rate. */
    private int beat(double rate) {
        List<JsonObject> all = st.where("attempts", a -> J.b(a, "_done"));
        if (all.size() <= 1) return 100;
        int lower = 0;
        for (JsonObject a : all) {
            JsonObject ans = J.o(a, "_answers");
            int r = 0;
            int n = 0;
            for (Map.Entry<String, JsonElement> e : ans.entrySet()) {
                JsonObject qn = st.get("questions", Long.parseLong(e.getKey()));
                if (qn == null) continue;
                n++;
                if (right(qn, e.getValue().getAsString())) r++;
            }
            if (n > 0 && r * 100.0 / n < rate) lower++;
        }
        return lower * 100 / all.size();
    }

    private Object paperResult(Req q) {
        long uid = J.l(reader(q), "id");
        JsonObject p = st.get("testpapers", q.id("testpaperId", "testpaper_id"));
        if (p == null) return fail(20004, "试卷不存在");
        JsonObject attempt = attempt(uid, J.l(p, "id"));
        if (attempt == null || !J.b(attempt, "_done")) return fail(20004, "请先完成试卷");
        JsonObject r = result(st.where("questions", x -> J.l(x, "testpaper_id") == J.l(p, "id") && !x.has("_parent")),
                J.o(attempt, "_answers"), J.i(attempt, "_seconds"));
        JsonObject o = ok();
        for (Map.Entry<String, JsonElement> e : r.entrySet()) o.add(e.getKey(), e.getValue());
        J.o(o, "result").addProperty("testpaperName", J.s(p, "name"));
        J.o(o, "result").addProperty("testpaper_id", J.l(p, "id"));
        return o;
    }

    private Object oneQuestion(Req q) {
        JsonObject qn = st.get("questions", q.id("id", "questionId"));
        if (qn == null) return none();
        return ok(question(qn, null, true));
    }

    /** One question with its analysis, and the reading passage it belongs to. */
    private Object showQuestion(Req q) {
        JsonObject qn = st.get("questions", q.id("question_id", "questionId", "id"));
        if (qn == null) return none();
        JsonObject x = question(qn, null, true);
        JsonObject parent = st.get("questions", J.l(qn, "_parent"));
        if (parent != null) x.add("readTestpaper", J.obj("id", J.l(parent, "id"), "name", J.s(parent, "pic_title")));
        return okWith("question", x);
    }

    private boolean collected(long uid, long qid) {
        return st.first("collects", c -> J.l(c, "_userId") == uid && J.l(c, "question_id") == qid) != null;
    }

    private Object isCollect(Req q) {
        return okWith("isCollect", collected(uid(q), q.id("questionId", "question_id")) ? 1 : 0);
    }

    private Object collect(Req q) {
        long uid = J.l(need(q), "id");
        long qid = q.id("questionId", "question_id");
        if (st.get("questions", qid) == null) return fail(20004, "试题不存在");
        if (!collected(uid, qid)) st.add("collects", J.obj("_userId", uid, "question_id", qid, "_time", System.currentTimeMillis()));
        return okWith("isCollect", 1);
    }

    /** type 0 drops a wrong question, type 1 (or none) a favourite. */
    private Object uncollect(Req q) {
        long uid = J.l(need(q), "id");
        long qid = q.id("questionId", "question_id");
        String coll = q.i("type", 1) == 0 ? "wrongs" : "collects";
        st.removeWhere(coll, c -> J.l(c, "_userId") == uid && J.l(c, "question_id") == qid);
        return AccountArea.base("删除成功");
    }

    /** type 0: the wrong-question book, type 1: favourites (optionally of one chapter or one question). */
    private Object collectedQuestions(Req q) {
        long uid = J.l(reader(q), "id");
        String coll = q.i("type", 1) == 0 ? "wrongs" : "collects";
        long chapter = q.l("chapter_id", 0);
        long only = q.l("questionId", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : st.where(coll, c -> J.l(c, "_userId") == uid)) {
            JsonObject qn = st.get("questions", J.l(c, "question_id"));
            if (qn == null) continue;
            if (chapter > 0 && !inChapter(qn, chapter)) continue;
            if (only > 0 && J.l(qn, "id") != only) continue;
            JsonObject x = question(qn, null, true);
            x.addProperty("title", J.s(qn, "pic_title"));
            x.addProperty("explain", J.s(qn, "pic_explain"));
            x.addProperty("standpoint", J.s(qn, "pic_standpoint"));
            x.add("optList", J.a(x, "opts"));
            JsonObject t = firstItem(qn);
            JsonObject p = st.get("testpapers", J.l(qn, "testpaper_id"));
            list.add(J.obj("id", J.l(c, "id"), "question_id", J.l(qn, "id"), "question", x,
                    "testitemsName", t == null ? "" : J.s(t, "name"), "testpaperName", p == null ? "" : J.s(p, "name"),
                    "testitemsList", J.a(x, "testitemsList")));
        }
        if (list.isEmpty()) return none();
        return okWith("collectQuestion", page(newestFirst(list), q, q.i("page_size", 20)));
    }

    private JsonObject firstItem(JsonObject qn) {
        JsonArray a = J.a(qn, "_testitems");
        return a.size() == 0 ? null : st.get("testitems", a.get(0).getAsLong());
    }

    private boolean inChapter(JsonObject qn, long chapter) {
        for (JsonElement t : J.a(qn, "_testitems")) {
            JsonObject item = st.get("testitems", t.getAsLong());
            if (item != null && J.l(item, "_chapterId") == chapter) return true;
        }
        return false;
    }

    /** AI correction is a VIP right: nothing without it. */
    private Object correctInfo(Req q) {
        long uid = J.l(reader(q), "id");
        boolean vip = ShopArea.isVip(st, uid);
        JsonObject g = st.first("groupBuyings", x -> J.i(x, "isVip") == 1);
        return okWith("data", g == null ? null : J.obj("id", J.l(g, "id"), "groupName", J.s(g, "groupName"),
                "sellingPrice", J.d(g, "sellingPrice")), "expirationTime", vip ? J.date(ShopArea.vipExpiry(st, uid)) : "");
    }

    private Object submitCorrect(Req q) {
        long uid = J.l(need(q), "id");
        if (!ShopArea.isVip(st, uid)) return fail(30026, "请开通会员后使用智能批改");
        JsonObject qn = st.get("questions", q.id("questionId", "id"));
        if (qn == null) return fail(20004, "试题不存在");
        String text = q.s("userAnswer", "answer", "content");
        int words = text.replaceAll("\\s", "").length();
        double score = Math.min(J.d(qn, "mark"), J.d(qn, "mark") * Math.min(1.0, words / 200.0));
        double rate = J.d(qn, "mark") == 0 ? 0 : score * 100 / J.d(qn, "mark");
        return okWith("result", J.obj("right_count", rate >= 60 ? 1 : 0, "error_count", rate >= 60 ? 0 : 1, "not_count", 0,
                "right_rate", rate), "errorCategoryList", new JsonArray());
    }

    private Object categoryTree(Req q) {
        JsonObject c = st.get("categories", q.id("category_id", "categoryId"));
        if (c == null) return fail(20004, "类目不存在");
        JsonObject third = J.i(c, "level") == 3 ? c : null;
        JsonObject second = third != null ? st.get("categories", J.l(third, "parentId")) : c;
        JsonObject first = second == null ? null : st.get("categories", J.l(second, "parentId"));
        return okWith("first_category_name", first == null ? "" : J.s(first, "name"),
                "second_category_id", second == null ? 0 : J.l(second, "id"), "second_category_name", second == null ? "" : J.s(second, "name"),
                "third_category_id", third == null ? 0 : J.l(third, "id"), "third_category_name", third == null ? "" : J.s(third, "name"));
    }

    // ---- exam points ----

    boolean packageBought(long uid, JsonObject pk) {
        return J.i(pk, "integral") == 0 || ShopArea.owns(st, uid, "package", J.l(pk, "id"))
                || ShopArea.ownsGroupOf(st, uid, "package", J.l(pk, "id"));
    }

    private JsonObject packageOut(JsonObject pk, long uid) {
        JsonObject o = J.out(pk);
        long id = J.l(pk, "id");
        List<JsonObject> items = itemsOfPackage(id);
        int grasped = 0;
        for (JsonObject t : items) if (J.a(t, "_graspers").contains(J.el(uid))) grasped++;
        o.addProperty("packageBuyed", packageBought(uid, pk) ? 1 : 0);
        o.addProperty("packageTestitemsCount", items.size());
        o.addProperty("graspTestitemsCount", grasped);
        o.addProperty("studySchedule", items.isEmpty() ? 0 : grasped * 100 / items.size());
        o.addProperty("shareLock", false);
        o.addProperty("chapterPracticeCount", st.where("chapterAttempts", a -> J.l(a, "_userId") == uid && J.l(a, "_packageId") == id).size());
        o.addProperty("consolidateErrorCount", errorsOfPackage(uid, id).size());
        o.addProperty("hasVideo", items.stream().anyMatch(t -> !J.s(t, "video").isEmpty()) ? 1 : 0);
        o.addProperty("hasImageText", 1);
        JsonObject cont = st.first("continues", c -> J.l(c, "_userId") == uid && J.l(c, "_packageId") == id);
        if (cont != null) {
            JsonObject t = st.get("testitems", J.l(cont, "_testitemsId"));
            if (t != null) o.add("continueTestitems", J.obj("id", J.l(t, "id"), "name", J.s(t, "name"), "package_id", id));
        }
        return o;
    }

    List<JsonObject> itemsOfPackage(long packageId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ch : st.where("chapters", c -> J.l(c, "_packageId") == packageId)) {
            out.addAll(st.where("testitems", t -> J.l(t, "_chapterId") == J.l(ch, "id")));
        }
        return out;
    }

    private List<JsonObject> errorsOfPackage(long uid, long packageId) {
        Set<Long> items = new HashSet<>();
        for (JsonObject t : itemsOfPackage(packageId)) items.add(J.l(t, "id"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : st.where("wrongs", w -> J.l(w, "_userId") == uid)) {
            JsonObject qn = st.get("questions", J.l(w, "question_id"));
            if (qn == null) continue;
            for (JsonElement t : J.a(qn, "_testitems")) {
                if (items.contains(t.getAsLong())) {
                    out.add(qn);
                    break;
                }
            }
        }
        return out;
    }

    private Object bookPackages(Req q) {
        long cat = secondCategory(q);
        long uid = uid(q);
        JsonObject book = st.first("books", b -> J.l(b, "_categoryId") == cat || J.l(b, "_thirdCategoryId") == cat);
        if (book == null) book = st.first("books", b -> true);
        if (book == null) return none();
        long bookId = J.l(book, "id");
        List<JsonObject> pkgs = new ArrayList<>();
        for (JsonObject pk : st.where("packages", p -> J.l(p, "_bookId") == bookId)) pkgs.add(packageOut(pk, uid));
        JsonObject b = bookOut(book, uid);
        b.add("packagePage", J.obj("list", slice(pkgs, q, 20)));
        b.add("rlBookPackageList", J.arr(Collections.singletonList(J.obj("title", J.s(book, "book_name"), "packageList", pkgs))));
        return okWith("book", b);
    }

    private JsonObject bookOut(JsonObject book, long uid) {
        JsonObject b = J.out(book);
        int items = 0;
        int mastered = 0;
        for (JsonObject pk : st.where("packages", p -> J.l(p, "_bookId") == J.l(book, "id"))) {
            for (JsonObject t : itemsOfPackage(J.l(pk, "id"))) {
                items++;
                if (J.a(t, "_graspers").contains(J.el(uid))) mastered++;
            }
        }
        b.addProperty("bookTestitemsCount", items);
        b.addProperty("masterTestitemsCount", mastered);
        b.addProperty("category_id", J.l(book, "_categoryId"));
        b.addProperty("learn_count", st.where("itemAttempts", a -> true).size() + J.i(book, "_baseLearners"));
        return b;
    }

    private Object books(Req q) {
        long cat = secondCategory(q);
        long uid = uid(q);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : st.where("books", b -> cat == 0 || J.l(b, "_categoryId") == cat || J.l(b, "_thirdCategoryId") == cat)) {
            list.add(bookOut(b, uid));
        }
        List<JsonObject> page = pageOrNone(list, q, 10);
        return ok(J.obj("list", page, "pageSize", q.size(10), "totalRow", list.size()));
    }

    private Object packageHead(Req q) {
        long uid = uid(q);
        JsonObject pk = st.get("packages", q.id("packageId", "package_id"));
        if (pk == null) return fail(20004, "考点包不存在");
        JsonObject p = packageOut(pk, uid);
        return okWith("chapterPracticeCount", J.i(p, "chapterPracticeCount"), "itemGetCount", J.i(p, "graspTestitemsCount"),
                "itemsTotalCount", J.i(p, "packageTestitemsCount"), "studySchedule", J.i(p, "studySchedule"));
    }

    /** An exam point as the lists show it, with the user's state. */
    JsonObject examPoint(JsonObject t, long uid) {
        JsonObject o = J.out(t);
        JsonObject ch = st.get("chapters", J.l(t, "_chapterId"));
        JsonObject pk = ch == null ? null : st.get("packages", J.l(ch, "_packageId"));
        boolean unlocked = J.i(t, "is_elite") == 0 || pk != null && packageBought(uid, pk);
        o.addProperty("unlock", unlocked);
        o.addProperty("isUnlock", unlocked);
        o.addProperty("is_lock", unlocked ? 0 : 1);
        o.addProperty("isGrasp", J.a(t, "_graspers").contains(J.el(uid)) ? 1 : 0);
        o.addProperty("isCollect", J.a(t, "_collectors").contains(J.el(uid)));
        o.addProperty("chapterTitle", ch == null ? "" : J.s(ch, "title"));
        return o;
    }

    private Object examPointHome(Req q) {
        long uid = uid(q);
        JsonObject t = st.get("testitems", q.id("id", "testitemsId"));
        if (t == null) return none();
        JsonObject e = examPoint(t, uid);
        JsonObject v = st.first("videos", x -> J.l(x, "_testitemsId") == J.l(t, "id"));
        e.remove("video");
        if (v != null && J.b(e, "unlock")) e.add("video", J.obj("vid", J.s(v, "vid"), "url", J.s(v, "url"), "cover", J.s(v, "cover")));
        // the lesson video comes with the unlocked exam point
        e.addProperty("buyVideo", J.b(e, "unlock"));
        List<JsonObject> qs = questionsOfItem(J.l(t, "id"));
        JsonObject attempt = st.first("itemAttempts", a -> J.l(a, "_userId") == uid && J.l(a, "_itemId") == J.l(t, "id"));
        int right = 0;
        int wrong = 0;
        for (JsonObject x : qs) {
            String c = attempt == null ? "" : J.s(J.o(attempt, "_answers"), String.valueOf(J.l(x, "id")));
            if (right(x, c)) right++;
            else if (!c.isEmpty()) wrong++;
        }
        List<JsonObject> asks = new ArrayList<>();
        for (JsonObject a : st.where("asks", a -> J.l(a, "testitems_id") == J.l(t, "id"))) {
            JsonObject u = st.user(J.l(a, "user_id"));
            asks.add(J.obj("id", J.l(a, "id"), "content", J.s(a, "content"), "nick_name", J.s(u, "nick_name"), "avatar", J.s(u, "avatar")));
        }
        Collections.reverse(asks);
        JsonObject o = ok(e);
        // the class (book shop) the exam point is taught in
        JsonObject ch = st.get("chapters", J.l(t, "_chapterId"));
        JsonObject pk = ch == null ? null : st.get("packages", J.l(ch, "_packageId"));
        JsonObject book = pk == null ? null : st.get("books", J.l(pk, "_bookId"));
        if (book != null) o.add("intakeShop", J.obj("id", J.l(book, "shop_id"), "shop_name", J.s(book, "book_name")));
        // strengthening practice: offered where the exam point has questions, open to holders of a study plan
        boolean plan = st.first("purchases", p -> J.l(p, "_userId") == uid && "studyPlan".equals(J.s(p, "_kind"))) != null;
        CommunityArea.merge(o, J.obj("display_strengthen", qs.isEmpty() ? 0 : 1, "exists_strengthen", qs.isEmpty() ? 0 : 1,
                "open_strengthen", plan ? 1 : 0, "display_strengthen_role", 0));
        CommunityArea.merge(o, J.obj("testitemsId", J.l(t, "id"), "testitemsName", J.s(t, "name"), "chapterTitle", J.s(e, "chapterTitle"),
                "isCollect", J.b(e, "isCollect"), "unlock", J.b(e, "unlock"), "isBuy", J.b(e, "unlock"), "zhangwo", J.i(e, "isGrasp"),
                "sum", qs.size(), "questionSize", qs.size(), "right", right, "error", wrong,
                "right_rate", qs.isEmpty() ? 0 : (double) right / qs.size(), "askCount", asks.size(),
                "testitemsAskPage", J.obj("list", asks.subList(0, Math.min(3, asks.size())), "totalRow", asks.size())));
        return o;
    }

    private List<JsonObject> questionsOfItem(long itemId) {
        return st.where("questions", x -> J.a(x, "_testitems").contains(J.el(itemId)) && J.l(x, "testpaper_id") == 0);
    }

    private Object examPointQuestions(Req q) {
        long uid = uid(q);
        long id = q.id("id", "testitemsId");
        JsonObject t = st.get("testitems", id);
        if (t == null) {
            JsonObject qn = st.get("questions", q.id("questionId"));
            if (qn == null) return none();
            JsonObject one = question(qn, null, true);
            if (J.i(qn, "type") == 4) {
                // the AI correction of a subjective answer: a VIP right, with no trial
                one.addProperty("is_correct", 1);
                one.addProperty("correctPermission", ShopArea.isVip(st, uid) ? 1 : 0);
                one.addProperty("buyType", 1);
            }
            return okWith("list", J.arr(Collections.singletonList(one)), "experience", experience(uid));
        }
        if (!J.b(examPoint(t, uid), "unlock")) return fail(30026, "考点未解锁");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject x : questionsOfItem(id)) list.add(question(x, null, false));
        if (list.isEmpty()) return none();
        return okWith("list", list, "experience", experience(uid));
    }

    private Object examPointAnalysis(Req q) {
        long uid = uid(q);
        long id = q.id("id", "testitemsId");
        JsonObject attempt = st.first("itemAttempts", a -> J.l(a, "_userId") == uid && J.l(a, "_itemId") == id);
        JsonObject ans = attempt == null ? new JsonObject() : J.o(attempt, "_answers");
        List<Long> only = ids(q.s("q_ids"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject x : questionsOfItem(id)) {
            String key = String.valueOf(J.l(x, "id"));
            // the wrong answers: those of the practice's questions not answered right
            if (q.i("is_all", 1) == 0 && (!only.contains(J.l(x, "id")) || right(x, J.s(ans, key)))) continue;
            list.add(question(x, J.s(ans, key), true));
        }
        if (list.isEmpty()) return none();
        return okWith("list", list, "experience", experience(uid));
    }

    private Object examPointSubmit(Req q) {
        long uid = J.l(need(q), "id");
        long id = q.id("id", "testitemsId", "testitems_id");
        Map<Long, String> given = answers(q);
        if (id == 0 && !given.isEmpty()) {
            JsonObject qn = st.get("questions", given.keySet().iterator().next());
            JsonObject t = qn == null ? null : firstItem(qn);
            id = t == null ? 0 : J.l(t, "id");
        }
        final long itemId = id;
        JsonObject t = st.get("testitems", itemId);
        if (t == null) return fail(20004, "考点不存在");
        JsonObject attempt = st.first("itemAttempts", a -> J.l(a, "_userId") == uid && J.l(a, "_itemId") == itemId);
        if (attempt == null) attempt = st.add("itemAttempts", J.obj("_userId", uid, "_itemId", itemId));
        JsonObject ans = new JsonObject();
        int right = 0;
        for (Map.Entry<Long, String> e : given.entrySet()) {
            ans.addProperty(String.valueOf(e.getKey()), e.getValue());
            JsonObject qn = st.get("questions", e.getKey());
            if (qn == null) continue;
            record(uid, qn, e.getValue(), "testitem");
            if (right(qn, e.getValue())) right++;
        }
        attempt.add("_answers", ans);
        attempt.addProperty("_time", System.currentTimeMillis());
        // all answered right: the exam point counts as grasped
        if (right > 0 && right == questionsOfItem(itemId).size()) {
            JsonArray g = J.a(t, "_graspers");
            if (!g.contains(J.el(uid))) g.add(uid);
            t.add("_graspers", g);
        }
        return AccountArea.base("提交成功");
    }

    private Object examPointResult(Req q) {
        long uid = J.l(reader(q), "id");
        long id = q.id("id", "testitemsId");
        JsonObject t = st.get("testitems", id);
        JsonObject attempt = st.first("itemAttempts", a -> J.l(a, "_userId") == uid && J.l(a, "_itemId") == id);
        if (t == null || attempt == null) return fail(20004, "暂无结果");
        JsonObject r = result(questionsOfItem(id), J.o(attempt, "_answers"), 0);
        JsonObject o = ok();
        for (Map.Entry<String, JsonElement> e : r.entrySet()) o.add(e.getKey(), e.getValue());
        String today = J.today();
        int todayRight = st.where("answerLog", a -> J.l(a, "_userId") == uid && J.b(a, "_right")
                && J.date(J.l(a, "_time")).startsWith(today)).size();
        o.addProperty("testitems_name", J.s(t, "name"));
        o.addProperty("todayRightCount", todayRight);
        o.addProperty("isShowRightCount", 1);
        return o;
    }

    /** Chapter practice: the questions of a package's chapter (or the whole package). */
    private Object chapterQuestions(Req q) {
        long uid = uid(q);
        long chapter = q.id("chapterId", "chapter_id");
        long pkg = q.id("packageId", "package_id");
        List<JsonObject> list = new ArrayList<>();
        // type 6 (strengthening practice) names one exam point where the others name a package
        boolean strengthen = q.i("type", 0) == 6;
        for (JsonObject t : st.all("testitems")) {
            if (strengthen) {
                if (J.l(t, "id") == pkg && J.b(examPoint(t, uid), "unlock")) {
                    for (JsonObject x : questionsOfItem(J.l(t, "id"))) list.add(question(x, null, true));
                }
                continue;
            }
            JsonObject ch = st.get("chapters", J.l(t, "_chapterId"));
            if (ch == null) continue;
            if (chapter > 0 && J.l(ch, "id") != chapter) continue;
            if (chapter == 0 && pkg > 0 && J.l(ch, "_packageId") != pkg) continue;
            if (!J.b(examPoint(t, uid), "unlock")) continue;
            for (JsonObject x : questionsOfItem(J.l(t, "id"))) list.add(question(x, null, true));
        }
        if (list.isEmpty()) return none();
        return okWith("list", list, "experience", experience(uid));
    }

    /** The answered questions that exist, recorded under kind; their answers go into ans. */
    private List<JsonObject> recordAnswers(Req q, long uid, JsonObject ans, String kind) {
        List<JsonObject> qs = new ArrayList<>();
        for (Map.Entry<Long, String> e : answers(q).entrySet()) {
            JsonObject qn = st.get("questions", e.getKey());
            if (qn == null) continue;
            qs.add(qn);
            ans.addProperty(String.valueOf(e.getKey()), e.getValue());
            record(uid, qn, e.getValue(), kind);
        }
        return qs;
    }

    /** The questions the practice held, answered or not, as the id list the app sends. */
    private List<JsonObject> questions(String idList) {
        List<JsonObject> qs = new ArrayList<>();
        for (Long id : ids(idList)) {
            JsonObject qn = st.get("questions", id);
            if (qn != null) qs.add(qn);
        }
        return qs;
    }

    private Object chapterSubmit(Req q) {
        long uid = J.l(need(q), "id");
        JsonObject ans = new JsonObject();
        List<JsonObject> qs = recordAnswers(q, uid, ans, "chapter");
        if (qs.isEmpty()) return fail(30001, "您还没有做题!");
        JsonObject first = firstItem(qs.get(0));
        JsonObject ch = first == null ? null : st.get("chapters", J.l(first, "_chapterId"));
        st.add("chapterAttempts", J.obj("_userId", uid, "_packageId", ch == null ? 0 : J.l(ch, "_packageId"), "_time", System.currentTimeMillis()));
        JsonObject r = result(questions(q.s("questionIds")), ans, q.i("checked_time", 0));
        return okWith("result", J.o(r, "result"), "errorCategoryList", J.a(r, "errorCategoryList"));
    }

    private Object chapterErrors(Req q) {
        long uid = J.l(reader(q), "id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject qn : errorsOfPackage(uid, q.id("packageId", "package_id"))) list.add(question(qn, null, false));
        if (list.isEmpty()) return none();
        return okWith("data", J.obj("list", slice(list, q, 100)), "testpaper", J.obj("name", "错题巩固", "type", 0),
                "experience", experience(uid));
    }

    private Object lockStatus(Req q) {
        long uid = uid(q);
        List<JsonObject> list = new ArrayList<>();
        for (String s : q.s("testitemsIdList", "testitemsIds").replaceAll("[\\[\\]\" ]", "").split(",")) {
            if (s.isEmpty()) continue;
            JsonObject t = st.get("testitems", Long.parseLong(s));
            if (t == null) continue;
            JsonObject e = examPoint(t, uid);
            list.add(J.obj("testitems_id", J.l(t, "id"), "is_lock", J.i(e, "is_lock"), "is_elite", J.i(t, "is_elite"),
                    "category", J.obj("secondCategoryId", secondCategory(q))));
        }
        return okWith("lock_status", list);
    }

    private Object markExamPoint(Req q, String key, boolean on) {
        long uid = J.l(need(q), "id");
        JsonObject t = st.get("testitems", q.id("testitemsId", "testitems_id", "id"));
        if (t == null) return fail(20004, "考点不存在");
        JsonArray a = J.a(t, key);
        if (on && !a.contains(J.el(uid))) a.add(uid);
        if (!on) a.remove(J.el(uid));
        t.add(key, a);
        return AccountArea.base(on ? "收藏成功" : "取消收藏成功");
    }

    private Object collectedExamPoints(Req q) {
        long uid = J.l(reader(q), "id");
        long chapter = q.id("chapterId", "chapter_id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : st.where("testitems", t -> J.a(t, "_collectors").contains(J.el(uid))
                && (chapter == 0 || J.l(t, "_chapterId") == chapter))) {
            Set<Long> qids = new HashSet<>();
            for (JsonObject x : questionsOfItem(J.l(t, "id"))) qids.add(J.l(x, "id"));
            int errors = st.where("wrongs", w -> J.l(w, "_userId") == uid && qids.contains(J.l(w, "question_id"))).size();
            list.add(J.obj("id", J.l(t, "id"), "testitems_id", J.l(t, "id"), "name", J.s(t, "name"), "testitemsName", J.s(t, "name"),
                    "rate", J.d(t, "rate"), "errorCount", errors, "graspStatus", J.a(t, "_graspers").contains(J.el(uid)) ? 1 : 0, "days", ""));
        }
        if (list.isEmpty()) return none();
        return okWith("pageCollectTestitems", J.obj("list", slice(list, q, 20), "pageSize", q.size(20), "totalRow", list.size()));
    }

    private Object collectedChapters(Req q) {
        long uid = J.l(reader(q), "id");
        Map<Long, Integer> counts = new LinkedHashMap<>();
        for (JsonObject t : st.where("testitems", t -> J.a(t, "_collectors").contains(J.el(uid)))) {
            counts.merge(J.l(t, "_chapterId"), 1, Integer::sum);
        }
        // the chapters grouped by the subject of their book: "计算机学科专业基础 > 数据结构"
        Map<Long, List<JsonObject>> bySubject = new LinkedHashMap<>();
        for (Map.Entry<Long, Integer> e : counts.entrySet()) {
            JsonObject ch = st.get("chapters", e.getKey());
            if (ch == null) continue;
            JsonObject pkg = st.get("packages", J.l(ch, "_packageId"));
            JsonObject book = pkg == null ? null : st.get("books", J.l(pkg, "_bookId"));
            long subject = book == null ? 0 : J.l(book, "_thirdCategoryId");
            bySubject.computeIfAbsent(subject, k -> new ArrayList<>()).add(J.obj("id", e.getKey(), "title", J.s(ch, "title"),
                    "category_id", book == null ? 0 : J.l(book, "_categoryId"), "countCollect", String.valueOf(e.getValue())));
        }
        if (bySubject.isEmpty()) return none();
        List<JsonObject> categories = new ArrayList<>();
        for (Map.Entry<Long, List<JsonObject>> e : bySubject.entrySet()) {
            JsonObject c = st.get("categories", e.getKey());
            JsonObject parent = c == null ? null : st.get("categories", J.l(c, "parentId"));
            categories.add(J.obj("name", c == null ? "" : J.s(c, "name"), "parentName", parent == null ? "" : J.s(parent, "name"),
                    "countChapter", String.valueOf(e.getValue().size()), "chapterList", e.getValue(), "rlBookPackageList", new JsonArray()));
        }
        return okWith("categoryList", categories);
    }

    private Object saveContinue(Req q) {
        long uid = J.l(need(q), "id");
        long pkg = q.id("package_id", "packageId");
        st.removeWhere("continues", c -> J.l(c, "_userId") == uid && J.l(c, "_packageId") == pkg);
        st.add("continues", J.obj("_userId", uid, "_packageId", pkg, "_testitemsId", q.id("testitems_id", "testitemsId")));
        return ok();
    }

    /** Marks the exam point grasped, or no longer grasped; data is the new state. */
    private Object manualGrasp(Req q) {
        long uid = J.l(need(q), "id");
        JsonObject t = st.get("testitems", q.id("testitemsId", "testitems_id", "id"));
        if (t == null) return fail(20004, "考点不存在");
        boolean on = !J.a(t, "_graspers").contains(J.el(uid));
        markExamPoint(q, "_graspers", on);
        JsonObject o = AccountArea.base(on ? "已掌握" : "已取消掌握");
        o.addProperty("data", on ? 1 : 0);
        return o;
    }

    private boolean attempted(long uid, JsonObject t) {
        return st.first("itemAttempts", a -> J.l(a, "_userId") == uid && J.l(a, "_itemId") == J.l(t, "id")) != null;
    }

    /** The user's books with how much of them is grasped. */
    private Object studyIndex(Req q) {
        long uid = J.l(reader(q), "id");
        List<JsonObject> books = new ArrayList<>();
        int all = 0;
        int mine = 0;
        for (JsonObject b : st.all("books")) {
            JsonObject o = bookOut(b, uid);
            all += J.i(o, "bookTestitemsCount");
            mine += J.i(o, "masterTestitemsCount");
            books.add(o);
        }
        if (books.isEmpty()) return none();
        return okWith("bookInfo", books, "allsum", all, "allMySum", mine, "passRate", all == 0 ? 0 : mine * 100 / all);
    }

    /** Per book: the exam points to review (studied before) or with wrong answers. */
    private Object bookItems(Req q, boolean errors) {
        long uid = J.l(reader(q), "id");
        Set<Long> wrongItems = new HashSet<>();
        for (JsonObject w : st.where("wrongs", w -> J.l(w, "_userId") == uid)) {
            JsonObject qn = st.get("questions", J.l(w, "question_id"));
            if (qn != null) for (JsonElement t : J.a(qn, "_testitems")) wrongItems.add(t.getAsLong());
        }
        List<JsonObject> books = new ArrayList<>();
        for (JsonObject b : st.all("books")) {
            int n = 0;
            for (JsonObject pk : st.where("packages", p -> J.l(p, "_bookId") == J.l(b, "id"))) {
                for (JsonObject t : itemsOfPackage(J.l(pk, "id"))) {
                    if (errors ? wrongItems.contains(J.l(t, "id")) : attempted(uid, t)) n++;
                }
            }
            if (n == 0) continue;
            JsonObject o = bookOut(b, uid);
            o.addProperty("bookTestitemsCount", n);
            books.add(o);
        }
        if (books.isEmpty()) return none();
        return okWith("bookInfo", books);
    }

    private Object bookItem(Req q) {
        JsonObject b = st.get("books", q.id("book_id", "bookId", "id"));
        if (b == null) return fail(20004, "教材不存在");
        return okWith("book", bookOut(b, uid(q)));
    }

    /** A package's exam points: status 2 all, 0 not grasped yet, 1 grasped. */
    private Object packageDetail(Req q) {
        long uid = uid(q);
        int status = q.i("status", 2);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : itemsOfPackage(q.id("packageId", "package_id"))) {
            boolean grasped = J.a(t, "_graspers").contains(J.el(uid));
            if (status == 0 && grasped || status == 1 && !grasped) continue;
            list.add(J.obj("rightIf", grasped ? 2 : attempted(uid, t) ? 1 : 0, "testitems", testItem(t)));
        }
        if (list.isEmpty()) return none();
        return okWith("list", list);
    }

    private Object examPointVideos(Req q) {
        long id = q.id("testitemsId", "chapterId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : st.where("videos", v -> J.l(v, "_testitemsId") == id)) list.add(mediaInfo(v));
        if (list.isEmpty()) return none();
        return ok(list);
    }

    /** A video as the download manager's media info. */
    JsonObject mediaInfo(JsonObject v) {
        JsonObject o = J.out(v);
        JsonObject t = st.get("testitems", J.l(v, "_testitemsId"));
        JsonObject ch = t == null ? null : st.get("chapters", J.l(t, "_chapterId"));
        JsonObject pk = ch == null ? null : st.get("packages", J.l(ch, "_packageId"));
        JsonObject book = pk == null ? null : st.get("books", J.l(pk, "_bookId"));
        o.addProperty("name", J.s(v, "title"));
        o.addProperty("chapterId", t == null ? 0 : J.l(t, "id"));
        o.addProperty("chapterTitle", t == null ? "" : J.s(t, "name"));
        o.addProperty("bookPackageId", pk == null ? 0 : J.l(pk, "id"));
        o.addProperty("bookPackageTitle", pk == null ? "" : J.s(pk, "title"));
        o.addProperty("bookId", book == null ? 0 : J.l(book, "id"));
        o.addProperty("bookName", book == null ? "" : J.s(book, "book_name"));
        o.addProperty("video", J.s(v, "url"));
        o.addProperty("format", "mp4");
        o.addProperty("quality", "HD");
        return o;
    }

    private Object videosExist(Req q) {
        List<JsonObject> list = new ArrayList<>();
        for (String s : q.s("ids").replaceAll("[\\[\\]\" ]", "").split(",")) {
            if (s.isEmpty()) continue;
            long id = Long.parseLong(s);
            JsonObject v = st.first("videos", x -> J.l(x, "_testitemsId") == id);
            list.add(J.obj("id", id, "video", v == null ? "" : J.s(v, "vid")));
        }
        return ok(list);
    }

    // ---- smart practice ----

    /** Smart practice takes only the bank's questions with options (no paper's, no written ones). */
    private static boolean smartQuestion(JsonObject x) {
        return J.l(x, "testpaper_id") == 0 && J.a(x, "opts").size() > 0;
    }

    private Object smartIndex(Req q) {
        JsonObject u = reader(q);
        long uid = J.l(u, "id");
        long cat = secondCategory(q);
        List<JsonObject> logs = st.where("answerLog", a -> J.l(a, "_userId") == uid && "smart".equals(J.s(a, "_source")));
        String today = J.today();
        int todayCount = (int) logs.stream().filter(a -> J.date(J.l(a, "_time")).startsWith(today)).count();
        List<Integer> ids = new ArrayList<>();
        long third = q.id("thirdCategoryId");
        // questions are filed under the subject (third category) the app also sends
        for (JsonObject x : st.where("questions", x -> smartQuestion(x)
                && (cat == 0 || J.l(x, "_categoryId") == cat || J.l(x, "_categoryId") == third))) {
            if (ids.size() < 10) ids.add(J.i(x, "id"));
        }
        int right = (int) logs.stream().filter(a -> J.b(a, "_right")).count();
        List<JsonObject> ranking = new ArrayList<>();
        int i = 1;
        for (JsonObject other : st.all("users")) {
            long oid = J.l(other, "id");
            int n = st.where("answerLog", a -> J.l(a, "_userId") == oid && "smart".equals(J.s(a, "_source"))).size();
            ranking.add(J.obj("userId", oid, "nickName", J.s(other, "nick_name"), "avatar", J.s(other, "avatar"), "questionNum", n,
                    "itemType", 1));
        }
        ranking.sort((a, b) -> J.i(b, "questionNum") - J.i(a, "questionNum"));
        int mine = 0;
        for (JsonObject r : ranking) {
            r.addProperty("myRanking", i);
            if (J.l(r, "userId") == uid) mine = i;
            i++;
        }
        boolean vip = ShopArea.isVip(st, uid);
        JsonObject data = J.obj("payType", 0, "isVip", vip ? 1 : 0, "rewardGold", 0,
                "score", logs.isEmpty() ? 0 : right * 100 / logs.size(), "todayExercise", todayCount, "exercise_cnt", todayCount,
                "sumExercise", logs.size(), "myRanking", mine, "rankingNum", ranking.size(), "testitems_cnt",
                st.all("testitems").size(), "question_id_list", ids, "rankingList", ranking, "rankingTitleList", new ArrayList<>(),
                "residueExerciseNum", vip ? 999 : Math.max(0, 30 - todayCount), "free", 0, "price", 0);
        return ok(data);
    }

    private Object scoreEstimate(Req q) {
        long uid = J.l(reader(q), "id");
        List<JsonObject> logs = st.where("answerLog", a -> J.l(a, "_userId") == uid);
        int right = (int) logs.stream().filter(a -> J.b(a, "_right")).count();
        int score = logs.isEmpty() ? 0 : 150 * right / logs.size();
        // 1: the user's practice is below the pass line, the practice's outcome is recommended
        return okWith("score", score, "cognition", mastery(uid) < 60 ? 1 : 0);
    }

    private Object smartOutcome(Req q) {
        long uid = J.l(need(q), "id");
        List<Long> right = ids(q.s("rightQuestionIds"));
        List<Long> wrong = ids(q.s("errorQuestionIds"));
        // the practice's answers were recorded as it was handed in: the latest of the user's answers
        List<JsonObject> logs = st.where("answerLog", a -> J.l(a, "_userId") == uid);
        int before = rate(logs.subList(0, Math.max(0, logs.size() - right.size() - wrong.size())));
        int after = rate(logs);
        List<Double> degrees = new ArrayList<>();
        degrees.add(before / 100.0);
        degrees.add(after / 100.0);
        return ok(Collections.singletonList(J.obj("beforMastery", String.valueOf(before), "afterMastery", String.valueOf(after),
                "summarize", "本次答对" + right.size() + "题，答错" + wrong.size() + "题", "masteryDegree", degrees)));
    }

    private int mastery(long uid) {
        return rate(st.where("answerLog", a -> J.l(a, "_userId") == uid));
    }

    private static int rate(List<JsonObject> logs) {
        if (logs.isEmpty()) return 0;
        return (int) (logs.stream().filter(a -> J.b(a, "_right")).count() * 100 / logs.size());
    }

    static List<Long> ids(String s) {
        List<Long> out = new ArrayList<>();
        for (String x : s.replaceAll("[\\[\\]\" ]", "").split(",")) {
            try {
                if (!x.isEmpty()) out.add(Long.parseLong(x));
            } catch (NumberFormatException ignored) {
                // not an id
            }
        }
        return out;
    }

    private Object smartQuestions(Req q) {
        long uid = uid(q);
        List<JsonObject> list = new ArrayList<>();
        List<Long> want = ids(q.s("question_id_list", "questionIdList", "ids"));
        for (JsonObject x : st.where("questions", ExamArea::smartQuestion)) {
            if (!want.isEmpty() && !want.contains(J.l(x, "id"))) continue;
            list.add(question(x, null, true));
        }
        if (list.isEmpty()) return none();
        return okWith("list", slice(list, q, 10), "experience", experience(uid));
    }

    private Object smartPost(Req q) {
        long uid = J.l(need(q), "id");
        JsonObject ans = new JsonObject();
        List<JsonObject> qs = recordAnswers(q, uid, ans, "smart");
        if (qs.isEmpty()) return fail(30001, "您还没有做题!");
        JsonObject r = result(questions(q.s("question_ids")), ans, 0);
        return okWith("result", J.o(r, "result"), "errorCategoryList", J.a(r, "errorCategoryList"));
    }

    // ---- daily practice ----

    private List<JsonObject> todaysQuestions(long cat) {
        List<JsonObject> pool = st.where("questions", x -> J.l(x, "testpaper_id") == 0 && (cat == 0 || J.l(x, "_categoryId") == cat));
        if (pool.isEmpty()) pool = st.where("questions", x -> J.l(x, "testpaper_id") == 0);
        int day = J.day(System.currentTimeMillis());
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < Math.min(5, pool.size()); i++) out.add(pool.get((day + i) % pool.size()));
        return out;
    }

    private JsonObject daily(long uid) {
        String today = J.today();
        return st.first("dailies", d -> J.l(d, "_userId") == uid && today.equals(J.s(d, "_date")));
    }

    private Object everydayQuestions(Req q) {
        long uid = uid(q);
        JsonObject d = daily(uid);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject x : todaysQuestions(secondCategory(q))) {
            list.add(question(x, d == null ? null : J.s(J.o(d, "_answers"), String.valueOf(J.l(x, "id"))), d != null));
        }
        if (list.isEmpty()) return none();
        return okWith("list", list, "experience", experience(uid));
    }

    private Object everydaySubmit(Req q) {
        long uid = J.l(need(q), "id");
        JsonObject ans = new JsonObject();
        for (Map.Entry<Long, String> e : answers(q).entrySet()) {
            ans.addProperty(String.valueOf(e.getKey()), e.getValue());
            JsonObject qn = st.get("questions", e.getKey());
            if (qn != null) record(uid, qn, e.getValue(), "everyday");
        }
        st.removeWhere("dailies", d -> J.l(d, "_userId") == uid && J.today().equals(J.s(d, "_date")));
        st.add("dailies", J.obj("_userId", uid, "_date", J.today(), "_answers", ans));
        return everydayResult(q);
    }

    /** 20002 while today's set is not done yet; the result once it is. */
    private Object everydayResult(Req q) {
        long uid = J.l(reader(q), "id");
        JsonObject d = daily(uid);
        if (d == null) return none();
        JsonObject r = result(todaysQuestions(secondCategory(q)), J.o(d, "_answers"), 0);
        JsonObject o = ok();
        for (Map.Entry<String, JsonElement> e : r.entrySet()) o.add(e.getKey(), e.getValue());
        o.add("list", J.a(r, "questionList"));
        return o;
    }

    // ---- intelligent detection ----

    private Object detectionBooks(Req q) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : st.all("books")) {
            list.add(J.obj("bookId", J.l(b, "id"), "bookName", J.s(b, "book_name"), "bookType", 1));
        }
        if (list.isEmpty()) return none();
        return ok(list);
    }

    /** How well the user does on each exam point of a book (or of all books). */
    private List<JsonObject> dimensions(long uid, long bookId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject pk : st.where("packages", p -> bookId == 0 || J.l(p, "_bookId") == bookId)) {
            for (JsonObject t : itemsOfPackage(J.l(pk, "id"))) {
                Set<Long> qids = new HashSet<>();
                for (JsonObject x : questionsOfItem(J.l(t, "id"))) qids.add(J.l(x, "id"));
                List<JsonObject> logs = st.where("answerLog", a -> J.l(a, "_userId") == uid && qids.contains(J.l(a, "_questionId")));
                int right = (int) logs.stream().filter(a -> J.b(a, "_right")).count();
                int rate = logs.isEmpty() ? 0 : right * 100 / logs.size();
                out.add(J.obj("id", J.l(t, "id"), "name", J.s(t, "name"), "score", rate, "rate", rate, "count", logs.size()));
            }
        }
        return out;
    }

    static String level(int rate) {
        return rate >= 80 ? "优秀" : rate >= 60 ? "良好" : rate > 0 ? "薄弱" : "未掌握";
    }

    /** Strongest and weakest names, and a line of advice, from the rates. */
    private JsonObject verdict(List<JsonObject> dims, String nameKey) {
        JsonObject best = null;
        JsonObject worst = null;
        for (JsonObject d : dims) {
            if (best == null || J.i(d, "rate") > J.i(best, "rate")) best = d;
            if (worst == null || J.i(d, "rate") < J.i(worst, "rate")) worst = d;
        }
        return J.obj("good", best == null ? "" : J.s(best, nameKey), "weak", worst == null ? "" : J.s(worst, nameKey),
                "advice", worst == null ? "" : "建议加强" + J.s(worst, nameKey) + "的练习");
    }

    /** Per book: how much of it the user has grasped. */
    private Object radar(Req q) {
        long uid = J.l(reader(q), "id");
        boolean tested = !st.where("detections", d -> J.l(d, "_userId") == uid).isEmpty();
        List<JsonObject> books = new ArrayList<>();
        for (JsonObject b : st.all("books")) {
            List<JsonObject> dims = dimensions(uid, J.l(b, "id"));
            int sum = 0;
            for (JsonObject d : dims) sum += J.i(d, "rate");
            int rate = dims.isEmpty() ? 0 : sum / dims.size();
            books.add(J.obj("bookAlias", J.s(b, "alias"), "grasp", rate / 100.0, "level", level(rate), "rate", rate));
        }
        JsonObject o = J.obj("status", tested ? 1 : 0, "testCode", tested ? 1 : 0, "testTarget", "", "radarMsg", books);
        CommunityArea.merge(o, verdict(books, "bookAlias"));
        return ok(o);
    }

    private Object bookDimensions(Req q) {
        long uid = J.l(reader(q), "id");
        long book = q.l("bookId", 0);
        boolean tested = !st.where("detections", d -> J.l(d, "_userId") == uid && J.l(d, "_bookId") == book).isEmpty();
        List<JsonObject> bars = new ArrayList<>();
        for (JsonObject d : dimensions(uid, book)) {
            bars.add(J.obj("titleAlias", J.s(d, "name"), "grasp", J.i(d, "rate") + "%", "level", level(J.i(d, "rate")), "rate", J.i(d, "rate")));
        }
        JsonObject o = J.obj("status", tested ? 1 : 0, "testCode", tested ? 1 : 0, "barMsgList", bars);
        CommunityArea.merge(o, verdict(bars, "titleAlias"));
        return ok(o);
    }

    private Object thoroughTest(Req q) {
        long uid = J.l(reader(q), "id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : st.where("testpapers", p -> J.i(p, "type") == 8)) list.add(paperOut(p, uid));
        if (list.isEmpty()) return none();
        return ok(list);
    }

    private Object enhanceScore(Req q, long bookId) {
        long uid = J.l(reader(q), "id");
        List<JsonObject> weak = new ArrayList<>();
        for (JsonObject d : dimensions(uid, bookId)) {
            if (J.i(d, "rate") < 60) weak.add(testItem(st.get("testitems", J.l(d, "id"))));
        }
        if (weak.isEmpty()) return none();
        return ok(weak);
    }

    private Object commitDetection(Req q) {
        long uid = J.l(need(q), "id");
        st.add("detections", J.obj("_userId", uid, "_bookId", q.l("bookId", 0), "_paperId", q.l("testpaperId", 0),
                "_time", System.currentTimeMillis()));
        return ok();
    }

    // ---- learning report ----

    private Object reportRecent(Req q) {
        long uid = J.l(reader(q), "id");
        List<JsonObject> logs = st.where("answerLog", a -> J.l(a, "_userId") == uid);
        long now = System.currentTimeMillis();
        List<JsonObject> seven = new ArrayList<>();
        java.text.SimpleDateFormat day = J.format("MM-dd");
        java.text.SimpleDateFormat full = J.format("yyyy-MM-dd");
        for (int i = 6; i >= 0; i--) {
            String d = full.format(new java.util.Date(now - i * 86400000L));
            int n = (int) logs.stream().filter(a -> J.date(J.l(a, "_time")).startsWith(d)).count();
            seven.add(J.obj("test", n, "times", n, "days", day.format(new java.util.Date(now - i * 86400000L))));
        }
        String today = J.today();
        int todayN = (int) logs.stream().filter(a -> J.date(J.l(a, "_time")).startsWith(today)).count();
        int wrongItems = st.where("wrongs", w -> J.l(w, "_userId") == uid).size();
        return ok(J.obj("errorsMap", J.obj("testItem", wrongItems, "errorTitle", wrongItems),
                "week", J.obj("contrast", 0, "time", logs.size(), "hasLastWeekDuration", 0),
                "today", J.obj("action", todayN, "time", todayN), "time", J.now(), "chickenSoup", "坚持就是胜利", "seven", seven));
    }

    private JsonObject paperStats(long uid, int type) {
        List<JsonObject> papers = st.where("testpapers", p -> J.i(p, "type") == type);
        int done = 0;
        int right = 0;
        int total = 0;
        for (JsonObject p : papers) {
            JsonObject a = attempt(uid, J.l(p, "id"));
            if (a == null || !J.b(a, "_done")) continue;
            done++;
            for (JsonObject x : st.where("questions", x -> J.l(x, "testpaper_id") == J.l(p, "id"))) {
                total++;
                if (right(x, J.s(J.o(a, "_answers"), String.valueOf(J.l(x, "id"))))) right++;
            }
        }
        return J.obj("sumTestpaper", papers.size(), "doneTestpaper", done, "accuracy", String.valueOf(total == 0 ? 0 : right * 100 / total));
    }

    private Object reportTotal(Req q) {
        long uid = J.l(reader(q), "id");
        List<JsonObject> logs = st.where("answerLog", a -> J.l(a, "_userId") == uid);
        int right = (int) logs.stream().filter(a -> J.b(a, "_right")).count();
        int mastered = st.where("testitems", t -> J.a(t, "_graspers").contains(J.el(uid))).size();
        return ok(J.obj("status", logs.isEmpty() ? 0 : 1, "epistemeTotal", st.all("testitems").size(), "epistemeMastered", mastered,
                "exerciseAccumulated", logs.size(), "accuracy", logs.isEmpty() ? 0 : right * 100.0 / logs.size(),
                "predictScore", logs.isEmpty() ? 0 : 150 * right / logs.size(), "totalScore", 150,
                "pastExamPaper", paperStats(uid, 1), "simulationExamPaper", paperStats(uid, 7), "predictExamPaper", paperStats(uid, 5)));
    }

    private Object reportErrorTabs(Req q) {
        long uid = J.l(reader(q), "id");
        Map<Long, Integer> counts = new LinkedHashMap<>();
        for (JsonObject w : st.where("wrongs", w -> J.l(w, "_userId") == uid)) {
            JsonObject qn = st.get("questions", J.l(w, "question_id"));
            if (qn != null) counts.merge(J.l(qn, "_categoryId"), 1, Integer::sum);
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<Long, Integer> e : counts.entrySet()) {
            JsonObject c = st.get("categories", e.getKey());
            list.add(J.obj("id", e.getKey(), "name", c == null ? "" : J.s(c, "name"), "count", e.getValue()));
        }
        if (list.isEmpty()) return none();
        return ok(list);
    }

    private Object reportErrors(Req q) {
        long uid = J.l(reader(q), "id");
        long cat = q.id("categoryId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject w : st.where("wrongs", w -> J.l(w, "_userId") == uid)) {
            JsonObject qn = st.get("questions", J.l(w, "question_id"));
            if (qn == null || cat > 0 && J.l(qn, "_categoryId") != cat) continue;
            JsonObject t = firstItem(qn);
            JsonObject third = st.get("categories", J.l(qn, "_categoryId"));
            JsonObject second = third == null ? null : J.i(third, "level") == 3 ? st.get("categories", J.l(third, "parentId")) : third;
            JsonObject first = second == null ? null : st.get("categories", J.l(second, "parentId"));
            list.add(J.obj("id", t == null ? 0 : J.l(t, "id"), "name", t == null ? "" : J.s(t, "name"), "questionId", J.l(qn, "id"),
                    "questionName", J.s(qn, "pic_title").replaceAll("<[^>]*>", ""), "chapterId", t == null ? 0 : J.l(t, "_chapterId"),
                    "firstCategoryId", first == null ? 0 : J.l(first, "id"), "firstCategoryName", first == null ? "" : J.s(first, "name"),
                    "secondCategoryId", second == null ? 0 : J.l(second, "id"), "secondCategoryName", second == null ? "" : J.s(second, "name"),
                    "thirdCategoryId", third == null ? 0 : J.l(third, "id"), "thirdCategoryName", third == null ? "" : J.s(third, "name")));
        }
        List<JsonObject> page = pageOrNone(newestFirst(list), q, 10);
        return ok(J.obj("list", page));
    }

    private Object reportShare(Req q) {
        long uid = J.l(reader(q), "id");
        List<JsonObject> logs = st.where("answerLog", a -> J.l(a, "_userId") == uid);
        Set<String> days = new HashSet<>();
        for (JsonObject a : logs) days.add(J.date(J.l(a, "_time")).substring(0, 10));
        String today = J.today();
        int todayN = (int) logs.stream().filter(a -> J.date(J.l(a, "_time")).startsWith(today)).count();
        return ok(J.obj("motto", "每天进步一点点", "img", "", "totalDays", days.size(), "todayStudyMiniutes", todayN,
                "percent", Math.min(99, logs.size()), "nowTime", String.valueOf(System.currentTimeMillis())));
    }

    // ---- colleges and majors ----

    /** The college (and the major asked for) the user's profile names. */
    private Object colleges(Req q) {
        String name = q.s("collegeName");
        JsonObject c = st.first("colleges", x -> J.s(x, "collegeName").equals(name));
        if (c == null) c = st.first("colleges", x -> !name.isEmpty() && J.s(x, "collegeName").contains(name));
        if (c == null) return none();
        return ok(J.obj("name", J.s(c, "collegeName"), "logoPath", J.s(c, "logo"), "majorName", q.s("majorName")));
    }

    private Object majorDetail(Req q) {
        String school = q.s("schoolName");
        String major = q.s("majorName");
        JsonObject m = st.first("majors", x -> J.s(x, "majorName").equals(major) && (school.isEmpty() || J.s(x, "schoolName").equals(school)));
        if (m == null) return fail(20004, "暂无专业数据");
        List<List<String>> subjects = new ArrayList<>();
        subjects.add(java.util.Arrays.asList(J.s(m, "examSubjects").split("、")));
        List<JsonObject> scores = new ArrayList<>();
        for (JsonObject s : J.objs(m, "scoreLine")) scores.add(J.obj("year", J.i(s, "year"), "score", J.d(s, "score")));
        List<String> directions = new ArrayList<>();
        for (JsonElement e : J.a(m, "directions")) directions.add(e.getAsString());
        return J.obj("code", 1, "success", true, "data", J.obj("recruitNum", J.i(m, "enrollNum"), "recruitType", J.s(m, "recruitType"),
                "examSubjectList", subjects, "matriculateScoreList", scores, "researchDirectionList", directions));
    }

    private Object tutors(Req q) {
        String school = q.s("schoolName");
        String major = q.s("majorName");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : st.where("tutors", t -> J.s(t, "schoolName").equals(school) && (major.isEmpty() || J.s(t, "majorName").equals(major)))) {
            list.add(J.obj("name", J.s(t, "name"), "title", J.s(t, "title"), "picUrl", J.s(t, "avatar"), "researchArea", J.s(t, "direction"),
                    "researchInfo", J.s(t, "intro"), "researchInfoNon", "", "tutorLevel", J.s(t, "level"), "genderNum", J.i(t, "gender")));
        }
        return listOrNone(list, q, 10);
    }

    private Object collegePapers(Req q) {
        String school = q.s("collegeName");
        String major = q.s("majorName");
        List<JsonObject> list = st.where("collegePapers", p -> J.s(p, "collegeName").equals(school) && (major.isEmpty() || J.s(p, "majorName").equals(major)));
        long uid = uid(q) > 0 ? uid(q) : q.l("uid", 0);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject p : slice(list, q, 10)) {
            JsonObject paper = st.get("testpapers", J.l(p, "testpaperId"));
            if (paper != null) items.add(paperOut(paper, uid));
        }
        if (items.isEmpty()) return none();
        return okWith("date", J.obj("items", items));
    }

    private Object majorList(Req q) {
        String school = q.s("college_name");
        List<String> names = new ArrayList<>();
        for (JsonObject m : st.where("majors", m -> school.isEmpty() || J.s(m, "schoolName").equals(school))) {
            if (!names.contains(J.s(m, "majorName"))) names.add(J.s(m, "majorName"));
        }
        List<JsonObject> list = new ArrayList<>();
        int i = 1;
        for (String n : names) list.add(J.obj("id", i++, "name", n, "major_name", n));
        if (list.isEmpty()) return none();
        return okWith("major", list);
    }

    private Object collegeList(Req q) {
        String key = q.s("college_name", "keyword");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : st.where("colleges", c -> key.isEmpty() || J.s(c, "collegeName").contains(key))) {
            list.add(J.obj("id", J.l(c, "id"), "college_name", J.s(c, "collegeName"), "name", J.s(c, "collegeName")));
        }
        if (list.isEmpty()) return none();
        return okWith("college", list);
    }

    // ---- photo search (Retrofit: no token, the user comes as uid) ----

    private Object photoCategories(Req q) {
        List<JsonObject> list = new ArrayList<>();
        // the subjects photo search is open for: the second-level categories the app compares its own with
        for (JsonObject f : st.where("categories", c -> J.i(c, "level") == 2)) list.add(categoryNode(f));
        return J.obj("code", 1, "success", true, "data", list);
    }

    JsonObject categoryNode(JsonObject c) {
        JsonObject o = J.obj("id", J.l(c, "id"), "name", J.s(c, "name"), "selector", false);
        List<JsonObject> kids = new ArrayList<>();
        for (JsonObject k : st.where("categories", x -> J.l(x, "parentId") == J.l(c, "id"))) kids.add(categoryNode(k));
        o.add("childList", J.arr(kids));
        return o;
    }

    private Object photoVip(Req q) {
        JsonObject u = who(q);
        long uid = u == null ? 0 : J.l(u, "id");
        boolean vip = ShopArea.isVip(st, uid);
        JsonObject g = st.first("groupBuyings", x -> J.i(x, "groupType") == 2);
        return J.obj("code", 1, "success", true, "data", J.obj("isVip", vip ? 1 : 0, "free", 1, "payType", 1,
                "residueNum", vip ? 999 : 0, "groupId", g == null ? 0 : J.l(g, "id"),
                "groupName", g == null ? "" : J.s(g, "groupName"), "price", g == null ? 0 : J.d(g, "sellingPrice")));
    }

    private Object photoVideos(Req q) {
        JsonObject v = st.first("videos", x -> true);
        return J.obj("code", 1, "success", true, "data", v == null ? "" : J.s(v, "url"));
    }

    private JsonObject uidCategory(long uid) {
        JsonObject u = st.user(uid);
        JsonObject c = u == null ? null : st.get("categories", J.l(u, "_categoryId"));
        return c == null ? new JsonObject() : c;
    }

    private Object photoSearch(Req q) {
        JsonObject u = who(q);
        long uid = u == null ? 0 : J.l(u, "id");
        boolean vip = ShopArea.isVip(st, uid);
        if (!vip) return J.obj("code", 30026, "success", false, "msg", "试用次数已用完", "list", new JsonArray());
        String img = q.s("imgUrl");
        JsonObject upload = st.first("uploads", x -> img.endsWith(J.s(x, "filePath")));
        // the question whose picture is nearest the photo's by average hash, within 10 of the 64 bits
        JsonElement hash = upload == null ? null : upload.get("_hash");
        JsonObject best = null;
        int nearest = 11;
        for (JsonObject x : st.where("questions", x -> x.has("_picture") && hash != null && hash.isJsonPrimitive())) {
            int d = Long.bitCount(MediaArea.averageHash(picture(J.s(x, "_picture"))) ^ hash.getAsLong());
            if (d < nearest) {
                nearest = d;
                best = x;
            }
        }
        List<JsonObject> list = new ArrayList<>();
        if (best != null) list.add(question(best, null, true));
        JsonObject log = st.add("photoSearches", J.obj("_userId", uid, "imgUrl", img, "createTime", J.now(),
                "questionCount", list.size()));
        log.add("_result", J.arr(list));
        return J.obj("code", 1, "success", true, "list", list);
    }

    /** A seed question's picture, kept beside seed.json. */
    private static byte[] picture(String name) {
        try (java.io.InputStream in = ExamArea.class.getResourceAsStream("/com/cybevel/server/" + name)) {
            return in.readAllBytes();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object photoLog(Req q) {
        long uid = J.l(reader(q), "id");
        JsonObject cat = st.get("categories", J.l(uidCategory(uid), "id"));
        JsonObject parent = cat == null ? null : st.get("categories", J.l(cat, "parentId"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : st.where("photoSearches", s -> J.l(s, "_userId") == uid)) {
            list.add(J.obj("id", J.l(s, "id"), "searchImg", J.s(s, "imgUrl"), "createTime", J.s(s, "createTime"),
                    "categoryId", cat == null ? 0 : J.l(cat, "id"), "categoryName", cat == null ? "" : J.s(cat, "name"),
                    "firstCategoeyName", parent == null ? "" : J.s(parent, "name")));
        }
        List<JsonObject> page = pageOrNone(newestFirst(list), q, 10);
        return ok(J.obj("items", page));
    }
}
