// Stand-in for the app's server: news and audio (announcements), course videos and micro-courses, pre-exam
// videos, uploads (files are kept and served back) and the OSS/STS credentials (AES-encrypted data).
package com.cybevel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MediaArea extends Area {
    MediaArea(Store st) {
        super(st);
    }

    @Override
    void routes(StubServer.Router r) {
        r.on("/api/announcement/classify/list", "ClassifyListData", this::classifies);
        r.on("/api/announcement/list1", "PageNoticeListBean", this::notices);
        r.on("/api/announcement/listV37", "PageNoticeListBean", this::notices);
        r.on("/api/video/course_list", "VideoIndexData", this::courseVideos);
        r.on("/ios/course/course_video", "IjkVideoActicity.CourseVideoData", this::courseVideo);
        r.on("/ks/course/getCourseInfo", "ProductLessonIntroduceBean", this::course);
        r.on("/ks/course/getStudyList", "ProductLessonListBean", this::courseLessons);
        r.on("/ks/groupBuying/prepareExam", "PreWarHomeData", this::prewarHome);
        r.on("/ks/groupBuying/prepareExamBuyingInfo", "VideoBuyInfoData", this::prewarBuyInfo);
        r.on("/ks/groupBuying/prepareExamVideoDetail", "PreWarDetailData", this::prewarDetail);
        r.on("/ks/groupBuying/prepareExamVideoList", "PreWarVideoListData", this::prewarList);
        r.on("/upload/oss/createSecurityTokenApp", "OssBaseData", this::sts);
        r.on("/yidianApi/api/video/stsInfo", "OssBaseData", this::sts);
        r.on("/upload/oss/post", "UpImageBean|UploadArticlePicData", this::ossUpload);
        r.on("/api/web/multiple_upload_pic", "UploadImgSuccessData", this::webUpload);
        r.on("/api/web/upload_video", "UploadImgSuccessData", this::webUpload);
        r.on("/api/web/upload_pic", "UploadImgSuccessData", this::webUpload);
        r.on("/wx/web/upload_pic", "UploadImgSuccessData", this::webUpload);
        r.on("/wx/web/uploadPic_P", "UploadImgSuccessData", this::webUpload);
        r.prefix("/uploads", null, this::uploaded);
        // Images and media the store names: a small placeholder PNG per path
        r.prefix("/images", null, MediaArea::placeholder);
        r.prefix("/api/images", null, MediaArea::placeholder);
        r.prefix("/media", null, MediaArea::placeholder);
    }

    // ---- news and audio ----

    static JsonObject audio(JsonObject n) {
        String url = J.s(n, "audio");
        return url.isEmpty() ? null : J.obj("url", url, "vid", String.valueOf(J.l(n, "id")), "duration", String.valueOf(J.i(n, "_duration")),
                "bsize", J.i(n, "_size"));
    }

    private Object classifies(Req q) {
        long cat = q.id("categoryId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : st.where("announcementClassifies", c -> cat == 0 || J.l(c, "_categoryId") == 0 || J.l(c, "_categoryId") == cat)) {
            list.add(J.out(c));
        }
        if (list.isEmpty()) return none();
        return ok(J.obj("anncla_list", list));
    }

    private Object notices(Req q) {
        long classify = q.l("classify_id", 0);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject n : newestFirst(st.where("announcements", n -> classify == 0 || J.l(n, "classify_id") == classify))) {
            JsonObject o = J.out(n);
            o.addProperty("comment_sum", st.where("comments", c -> J.i(c, "type") == 3 && J.l(c, "typeId") == J.l(n, "id")).size());
            all.add(o);
        }
        all.sort((a, b) -> J.i(b, "top") - J.i(a, "top"));
        List<JsonObject> page = pageOrNone(all, q, 10);
        JsonObject pg = Area.page(all, q, 10);
        pg.add("list", J.arr(page));
        return ok(J.obj("ann_list", pg));
    }

    // ---- course videos and micro-courses ----

    private Object courseVideos(Req q) {
        long uid = uid(q);
        long cat = q.id("categoryId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : st.where("courseVideos", v -> cat == 0 || J.l(v, "_categoryId") == 0 || J.l(v, "_categoryId") == cat)) {
            JsonObject o = J.out(v);
            boolean free = J.i(v, "integral") == 0;
            o.addProperty("buyStatus", free ? 2 : ShopArea.owns(st, uid, "video", J.l(v, "course_id")) ? 1 : 0);
            o.addProperty("integral", String.valueOf(J.i(v, "integral")));
            list.add(o);
        }
        if (slice(list, q, 10).isEmpty()) return none();
        return okWith("coursePage", Area.page(list, q, 10));
    }

    /** A course video's address, for a free course or one the user bought (with gold). */
    private Object courseVideo(Req q) {
        long id = q.l("courseId", 0);
        JsonObject v = st.first("courseVideos", x -> J.l(x, "course_id") == id);
        if (v == null) return fail(20004, "课程不存在");
        if (J.i(v, "integral") > 0 && !ShopArea.owns(st, uid(q), "video", id)) return fail(30026, "请先购买该课程");
        return okWith("course", J.obj("courseTitle", J.s(v, "courseTitle"), "videoUrl", q.absolute(J.s(v, "_videoUrl"))));
    }

    private JsonObject courseOut(JsonObject c, long uid) {
        JsonObject o = J.out(c);
        boolean bought = J.i(c, "free") == 0 || ShopArea.owns(st, uid, "group", J.l(c, "id"))
                || ShopArea.isVip(st, uid) && J.i(c, "member") > 0;
        o.addProperty("buying", bought);
        return o;
    }

    private Object course(Req q) {
        JsonObject c = st.get("groupBuyings", q.l("courseId", 0));
        if (c == null || J.i(c, "groupType") != 4) return fail(20004, "课程不存在");
        JsonObject o = courseOut(c, uid(q));
        // the trailer travels as the JSON text of a video (ProductLessonIntroduceData.getVideo parses it)
        String video = J.s(c, "video");
        o.addProperty("video", video.isEmpty() ? "" : J.obj("url", q.absolute(video), "vid", "", "cover", q.absolute(J.s(c, "videoImg"))).toString());
        // so do the cover and the trailer's picture, as images (ProductLessonIntroduceData.getCoverImg / getVideoImg)
        for (String k : new String[]{"coverImg", "videoImg"}) {
            String path = J.s(c, k);
            o.addProperty(k, path.isEmpty() ? "" : J.obj("path", q.absolute(path)).toString());
        }
        return ok(o);
    }

    private Object courseLessons(Req q) {
        long uid = uid(q);
        JsonObject c = st.get("groupBuyings", q.l("courseId", 0));
        if (c == null) return fail(20004, "课程不存在");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement p : J.a(c, "_packages")) {
            for (JsonObject t : new ExamArea(st).itemsOfPackage(p.getAsLong())) {
                boolean hasVideo = st.first("videos", v -> J.l(v, "_testitemsId") == J.l(t, "id")) != null;
                list.add(J.obj("id", J.l(t, "id"), "name", J.s(t, "name"), "rate", J.d(t, "rate"), "hasVideo", hasVideo ? 1 : 0,
                        "graspStatus", in(t, "_graspers", uid) ? 1 : 0,
                        "image", J.obj("path", J.s(t, "img"))));
            }
        }
        List<JsonObject> page = pageOrNone(list, q, 10);
        return ok(J.obj("list", page));
    }

    // ---- pre-exam videos ----

    static boolean prewarBought(Store st, long uid) {
        JsonObject g = st.first("groupBuyings", x -> J.i(x, "groupType") == 6);
        return g != null && ShopArea.owns(st, uid, "group", J.l(g, "id"));
    }

    private JsonObject prewarItem(JsonObject v, long uid) {
        JsonObject o = J.out(v);
        boolean open = !J.b(v, "_locked") || prewarBought(st, uid);
        o.addProperty("buy", open);
        o.addProperty("isLock", open ? 0 : 1);
        if (!open) {
            JsonObject info = J.o(o, "videoInfo");
            if (info != null) info.addProperty("url", "");
        }
        return o;
    }

    private Object prewarHome(Req q) {
        JsonObject g = st.first("groupBuyings", x -> J.i(x, "groupType") == 6);
        if (g == null) return none();
        List<JsonObject> classes = new ArrayList<>();
        for (JsonObject c : st.all("prewarClassifies")) classes.add(J.obj("id", J.l(c, "id"), "name", J.s(c, "name")));
        return ok(J.obj("id", J.l(g, "id"), "coverImg", J.s(g, "coverImg"), "prepareExamClassifyList", classes));
    }

    private Object prewarBuyInfo(Req q) {
        long uid = uid(q);
        JsonObject g = st.first("groupBuyings", x -> J.i(x, "groupType") == 6);
        if (g == null) return none();
        JsonObject o = new ShopArea(st).product(g, uid);
        return ok(J.obj("id", J.l(g, "id"), "groupName", J.s(g, "groupName"), "coverImg", J.s(g, "coverImg"),
                "sellingPrice", J.d(g, "sellingPrice"), "originalPrice", J.d(g, "originalPrice"), "buying", J.b(o, "buying"),
                "sellCount", J.i(o, "sellCount"), "deadline", 0, "prepareExamVideoCount", st.all("prewarVideos").size(),
                "coverImgInfo", J.obj("url", J.s(g, "coverImg"), "width", 750, "height", 420, "type", 1)));
    }

    private Object prewarDetail(Req q) {
        JsonObject v = st.get("prewarVideos", q.l("videoId", 0));
        if (v == null) return fail(20004, "视频不存在");
        v.addProperty("viewCount", J.i(v, "viewCount") + 1);
        return ok(prewarItem(v, uid(q)));
    }

    private Object prewarList(Req q) {
        long uid = uid(q);
        long classify = q.l("classifyId", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : st.where("prewarVideos", v -> classify == 0 || J.l(v, "_classifyId") == classify)) list.add(prewarItem(v, uid));
        List<JsonObject> page = pageOrNone(list, q, 10);
        return ok(J.obj("items", page));
    }

    // ---- credentials and uploads ----

    /** STS credentials for the OSS/VOD SDKs: the data field is the AES ciphertext of the JSON. */
    private Object sts(Req q) {
        JsonObject k = st.first("stsCredentials", x -> true);
        JsonObject plain = J.obj("accessKeyId", J.s(k, "accessKeyId"), "accessKeySecret", J.s(k, "accessKeySecret"),
                "securityToken", J.s(k, "securityToken"), "expiration", J.date(System.currentTimeMillis() + 3600000L));
        return ok(StubServer.encrypt(plain.toString()));
    }

    private JsonObject keep(String name, byte[] data, Req q) {
        String safe = name.replaceAll("[^A-Za-z0-9._-]", "_");
        long id = st.nextId("uploads");
        String path = "/uploads/" + id + "_" + (safe.isEmpty() ? "file" : safe);
        // what a photo shows: a stand-in for recognising it is the picture's average hash
        JsonObject u = st.add("uploads", J.obj("id", id, "filePath", path, "md5String", md5(data), "width", q.i("width", 0),
                "height", q.i("height", 0), "_hash", averageHash(data)));
        u.addProperty("_bytes", java.util.Base64.getEncoder().encodeToString(data));
        return u;
    }

    private Object ossUpload(Req q) {
        if (q.files.isEmpty()) return J.obj("code", 30001, "success", false, "msg", "no file");
        Map.Entry<String, byte[]> f = q.files.entrySet().iterator().next();
        JsonObject u = keep(q.fileNames.get(f.getKey()), f.getValue(), q);
        String md5 = q.s("md5String").isEmpty() ? J.s(u, "md5String") : q.s("md5String");
        return J.obj("code", 1, "success", true, "filePath", J.s(u, "filePath"), "file_path", J.s(u, "filePath"),
                "md5String", md5, "imgDeviler", J.obj("path", J.s(u, "filePath"), "width", J.i(u, "width"),
                        "height", J.i(u, "height"), "order", 0));
    }

    /** Each file part is kept; imgInfo lists them (path, size, order) as the app's ImgDeviler, videoPath the video. */
    private Object webUpload(Req q) {
        if (q.files.isEmpty()) return fail(30001, "请选择文件");
        JsonElement sizes = J.parse(q.s("img_size_info"));
        JsonArray info = new JsonArray();
        String video = "";
        int order = 0;
        for (Map.Entry<String, byte[]> f : q.files.entrySet()) {
            String name = q.fileNames.get(f.getKey());
            JsonObject u = keep(name, f.getValue(), q);
            if (name.matches("(?i).*\\.(mp4|3gp|mov|avi)$")) {
                video = J.s(u, "filePath");
                continue;
            }
            int w = 0;
            int h = 0;
            if (sizes != null && sizes.isJsonArray() && order < sizes.getAsJsonArray().size() && sizes.getAsJsonArray().get(order).isJsonObject()) {
                JsonObject s = sizes.getAsJsonArray().get(order).getAsJsonObject();
                w = J.i(s, "width");
                h = J.i(s, "height");
            }
            info.add(J.obj("path", J.s(u, "filePath"), "width", w, "height", h, "order", order++));
        }
        return okWith("imgInfo", info.toString(), "videoPath", video);
    }

    private Object uploaded(Req q) {
        JsonObject u = st.first("uploads", x -> J.s(x, "filePath").equals(q.path));
        if (u == null) throw new Halt(fail(404, "no such file"));
        return java.util.Base64.getDecoder().decode(J.s(u, "_bytes"));
    }

    /** A 32x32 PNG of one colour worked out from the path, so different images tell apart. */
    static byte[] placeholder(Req q) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(32, 32, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = q.path.hashCode() & 0x7f7f7f | 0x404040;
        for (int x = 0; x < 32; x++) for (int y = 0; y < 32; y++) img.setRGB(x, y, rgb);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The picture shrunk to 8x8 grey, one bit a pixel brighter than their mean; null when it is no picture. */
    static Long averageHash(byte[] data) {
        java.awt.image.BufferedImage img;
        try {
            img = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(data));
        } catch (java.io.IOException e) {
            return null;
        }
        if (img == null) return null;
        java.awt.image.BufferedImage grey = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_BYTE_GRAY);
        grey.getGraphics().drawImage(img.getScaledInstance(8, 8, java.awt.Image.SCALE_AREA_AVERAGING), 0, 0, null);
        int[] px = grey.getRaster().getPixels(0, 0, 8, 8, new int[64]);
        int sum = 0;
        for (int p : px) sum += p;
        long hash = 0;
        for (int i = 0; i < 64; i++) if (px[i] * 64 > sum) hash |= 1L << i;
        return hash;
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
