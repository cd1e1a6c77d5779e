/*
 * Backs an exam-taking screen. It loads a test paper's questions and turns the in-memory answers
 * (an ArrayMap of DoExameBean) into either a JSON answer_data POST or rows in the local database.
 * It also tracks whether each question is collected. saveProgress ties the answer paths together:
 * on confirm it posts with is_stop, and once a response arrives it forwards it and then saves the
 * same answers locally with continue type 1. The collect calls read and write two
 * SparseBooleanArray caches through the fields isCollect and isCheckedCollect, so a question is
 * queried from the server only until one query succeeds.
 */
package com.cybevel.cloudinstitute.model;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.CollectBean;
import com.cybevel.cloudinstitute.data.ContinueTypeBean;
import com.cybevel.cloudinstitute.data.CorrectBean;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.data.MyLocalData;
import com.cybevel.cloudinstitute.data.Mydata;
import com.cybevel.cloudinstitute.data.PostExamBean;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.SaveProgressDialog;
import com.cybevel.cloudinstitute2.view.dialog.DialogFactory;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.cybevel.yidian.gen.DbManager;
import com.cybevel.yidian.gen.MyLocalDataDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoExameModel {
    Context mContext;
    /**
     * Working values for the id last loaded by getCollectMapBy; the collect callbacks update them
     * and then write them back into the maps.
     */
    private boolean isCollect;
    private boolean isCheckedCollect;
    /**
     * Cache keyed by the id passed as position, recording whether that question is collected;
     * SparseBooleanArray.get returns false for a missing key, so unseen ids read as not collected.
     */
    public SparseBooleanArray isCollectMap = new SparseBooleanArray();
    /**
     * Whether the server has already answered the collected query for that id; once true,
     * checkCollect answers from the cache without a request.
     */
    public SparseBooleanArray isCheckedCollectMap = new SparseBooleanArray();

    public DoExameModel(Context context) {
        this.mContext = context;
    }


    /**
     * Asks for up to 10000 items in one page for the current user; the endpoint constant is passed
     * as it is, while postOpt and the collect calls prefix baseUrl.
     */
    public void getList(String testpaperId, HttpUtil.HttpCallback<DoExameListBean> httpCallback) {
        int uid = BaseApplication.getInstance().getUserId();
        HashMap<String, String> params = new HashMap<>();
        params.put("testpaper_id", testpaperId);
        params.put("page_size", "10000");
        params.put("uid", String.valueOf(uid));
        HttpUtil.post(ApiEndpoints.questionList3, params, httpCallback);
    }

    /**
     * isStop adds is_stop=1, which saveProgress sets when the user exits; a plain submission
     * leaves the key out.
     */
    public void postOpt(boolean isStop, String testpaper_id, int mCountTime, ArrayMap<Integer, DoExameBean> hashMap, HttpUtil.HttpCallback<PostExamBean>  postOptListener) {
        String url = ApiEndpoints.baseUrl + ApiEndpoints.questionPostOpt1;
        HashMap<String, String> params = getPostParams(testpaper_id, mCountTime, hashMap);
        if (isStop) {
            params.put("is_stop", "1");
        }
        HttpUtil.post(url, params, postOptListener);
    }

    /**
     * Answers are written before continue type 1 is recorded, so a stored continue type always
     * follows the answer rows being in place.
     */
    public void saveLocalAnswer(String testpaper_id, int mCountTime, ArrayMap<Integer, DoExameBean> hashMap) {
        setLocalAnswer(testpaper_id, mCountTime, hashMap);
        saveLocalContinueType(testpaper_id, 1);
    }

    /**
     * insertOrReplace overwrites any row with the same key instead of adding a second one; the uid
     * is stored as a string.
     */
    public void saveLocalContinueType(String testpaper_id, int continueType) {
        ContinueTypeBean bean = new ContinueTypeBean();
        bean.setUid(String.valueOf(BaseApplication.getInstance().getUserId()));
        bean.setTestpaper_id(testpaper_id);
        bean.setContinueType(continueType);
        DbManager.getInstance().getContinueTypeBeanDao().insertOrReplace(bean);
    }

    /**
     * Builds the submission form: testpaper_id, uid, an optional checked_time, and answer_data, a
     * JSON array with one Mydata per map entry in the map's iteration order.
     */
    public HashMap<String, String> getPostParams(String testpaper_id, int mCountTime, ArrayMap<Integer, DoExameBean> hashMap) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("testpaper_id", testpaper_id);
        // A negative count leaves checked_time out; otherwise integer division by 1000 truncates,
        // e.g. 90500 becomes "90".
        if (mCountTime >= 0) {
            params.put("checked_time", String.valueOf(mCountTime / 1000));
        }
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        List<Mydata> list = new ArrayList<Mydata>();
        for (Map.Entry<Integer, DoExameBean> item : hashMap.entrySet()) {
            DoExameBean bean = item.getValue();
            // Type 4 with non-empty myanswer sends that text. Every other case, including type 4
            // with empty text, joins the getOpt values of checked options in list order: checked
            // "A" and "C" give "AC", and none checked gives an empty string.
            if (bean.getType() == 4 && !TextUtils.isEmpty(bean.getMyanswer())) {
                Mydata mData = new Mydata();
                mData.setId(bean.getId());
                mData.setCheck(bean.getMyanswer());
                mData.setType(bean.getType());
                list.add(mData);
            } else {
                List<DoExameBean.OptsBean> opts = bean.getOpts();
                String check = "";
                for (DoExameBean.OptsBean opt : opts) {
                    if (opt.checked) {
                        check += opt.getOpt();
                    }
                }
                Mydata mData = new Mydata();
                mData.setId(bean.getId());
                mData.setCheck(check);
                mData.setType(bean.getType());
                list.add(mData);
            }
        }
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String str = gson.toJson(list);
        params.put("answer_data", str);
        return params;
    }

    /**
     * Mirrors getPostParams for the database, with the same type-4 versus checked-options rule. It
     * builds one MyLocalData per question, and each row repeats testpaper_id, uid and the
     * truncated checked_time.
     */
    public void setLocalAnswer(String testpaper_id, int mCountTime, ArrayMap<Integer, DoExameBean> hashMap) {
        List<MyLocalData> list = new ArrayList<MyLocalData>();
        for (Map.Entry<Integer, DoExameBean> item : hashMap.entrySet()) {
            DoExameBean bean = item.getValue();
            MyLocalData myLocalData = new MyLocalData();
            myLocalData.setTestpaper_id(testpaper_id);
            if (mCountTime >= 0) {
                myLocalData.setChecked_time(String.valueOf(mCountTime / 1000));
            }
            myLocalData.setUid(String.valueOf(BaseApplication.getInstance().getUserId()));
            // For text answers the edit-field beans are also kept as JSON in localAnswer; the
            // option branch leaves that field unset.
            if (bean.getType() == 4 && !TextUtils.isEmpty(bean.getMyanswer())) {
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                String localAnswer = gson.toJson(bean.getAnswerEditTextBeanList());
                myLocalData.setQuestion_id(bean.getId());
                myLocalData.setCheck(bean.getMyanswer());
                myLocalData.setType(bean.getType());
                myLocalData.setLocalAnswer(localAnswer);
            } else {
                List<DoExameBean.OptsBean> opts = bean.getOpts();
                String check = "";
                for (DoExameBean.OptsBean opt : opts) {
                    if (opt.checked) {
                        check += opt.getOpt();
                    }
                }
                myLocalData.setQuestion_id(bean.getId());
                myLocalData.setCheck(check);
                myLocalData.setType(bean.getType());
            }
            list.add(myLocalData);
        }
        // Replace any answers previously stored for this test paper
        MyLocalDataDao dao = DbManager.getInstance().getMyLocalDataDao();
        // The delete matches on test paper id only, so rows for that paper go whatever their uid;
        // the delete and the insert run as two separate transactions.
        dao.deleteInTx(dao.queryBuilder().where(MyLocalDataDao.Properties.TestpaperId.eq(testpaper_id)).build().list());
        DbManager.getInstance().getMyLocalDataDao().insertInTx(list);
    }

    /**
     * Shows the exit dialog. The positive button only closes it so answering continues, and the
     * negative button submits and leaves. context must be an Activity, because the loading dialog
     * casts it.
     */
    public void saveProgress(final Context context, final String testpaper_id, final int mCountTime, final ArrayMap<Integer, DoExameBean> hashMap, final HttpUtil.HttpCallback<PostExamBean> postOptListener) {
        SaveProgressDialog.Builder mbuilder = new SaveProgressDialog.Builder(context);
        mbuilder.setTitle("退出并保存进度");
        mbuilder.setMessage("下次进来可继续答题");
        mbuilder.setPositiveButton("继续答题", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        mbuilder.setNegativeButton("确定退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final LoadingDialog loading = DialogFactory.createLoadingDialog((Activity) context, R.string.progress_postdata);
                loading.show();
                for (Map.Entry<Integer, DoExameBean> item : hashMap.entrySet()) {
                    Log.i("setNegativeButton: ", item.getKey() + " - " + item.getValue());
                }
                // On any response, whatever its code, the caller is told first and the answers are
                // then saved locally; on a network error only the caller is told and nothing is
                // saved.
                postOpt(true, testpaper_id, mCountTime, hashMap, new HttpUtil.HttpCallback<PostExamBean>(){
                    @Override
                    public void onResponse(PostExamBean bean) {
                        postOptListener.onResponse(bean);
                        saveLocalAnswer(testpaper_id, mCountTime, hashMap);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        postOptListener.onErrorResponse(error);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        loading.dismiss();
                    }
                });
                // The choice dialog closes at once, while the request goes on with the loading
                // dialog still shown.
                dialog.dismiss();
            }
        });
        mbuilder.create().show();
    }

    /**
     * Copies the cached flags for this id into the working fields; because get yields a primitive
     * false for a missing key, a new id reads as not collected and not checked.
     */
    private void getCollectMapBy(int position) {
        Boolean cachedCollect = isCollectMap.get(position);
        isCollect = cachedCollect != null ? cachedCollect : false;

        Boolean cachedChecked = isCheckedCollectMap.get(position);
        isCheckedCollect = cachedChecked != null ? cachedChecked : false;
    }

    private void saveCollectMapBy(int position, boolean isCollect, boolean isCheckedCollect) {

        isCollectMap.put(position, isCollect);
        isCheckedCollectMap.put(position, isCheckedCollect);
    }

    /**
     * Reports through listener.isCollect whether the question is collected. A cached server answer
     * returns at once with ask true. Otherwise code 1 sets the state from getIsCollect (any
     * non-zero means collected) and marks the id checked. Any other code, or a network error,
     * reports ask false and not collected, and keeps the earlier checked flag.
     */
    public void checkCollect(final int position, final OnCollectListener listener){
        getCollectMapBy(position);
        if (isCheckedCollect) {
            listener.isCollect(true, isCollect);
            return;
        }
        getCollect(ApiEndpoints.isCollect, position, new HttpUtil.HttpCallback<CollectBean>(){
            @Override
            public void onResponse(CollectBean response) {
                int code = response.getCode();
                if (response != null && code == 1) {
                    int c = response.getIsCollect();
                    isCollect = c != 0;
                    listener.isCollect(true, isCollect);
                    isCheckedCollect = true;
                } else {
                    isCollect = false;
                    isCheckedCollect = isCheckedCollectMap.get(position);
                    listener.isCollect(false, isCollect);
                }

                // Storing the result lets the next checkCollect for this id skip the request once
                // it has been marked checked.
                saveCollectMapBy(position, isCollect, isCheckedCollect);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                isCollect = false;
                listener.isCollect(false, isCollect);

                saveCollectMapBy(position, isCollect, isCheckedCollectMap.get(position));
            }
        });
    }

    /**
     * Toggles from the cached flag, not from a fresh server query: a collected id is removed
     * through deleteCollect, any other is added through questionCollect.
     */
    public void getCollect(final int position, final OnCollectListener listener){
        getCollectMapBy(position);
        if (isCollect) {
            getCollect(ApiEndpoints.deleteCollect, position, new HttpUtil.HttpCallback<CollectBean>(){
                @Override
                public void onResponse(CollectBean response) {
                    // Only code 1 counts as removed; otherwise the cached value is put back and
                    // stored unchanged.
                    if (response != null && response.getCode() == 1) {
                        isCollect = false;
                        listener.deCollect(true);
                    } else {
                        isCollect = isCollectMap.get(position);
                        listener.deCollect(false);
                    }

                    saveCollectMapBy(position, isCollect, isCheckedCollectMap.get(position));
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network error leaves both caches as they were.
                    listener.deCollect(false);
                }
            });
        }else {

            getCollect(ApiEndpoints.questionCollect, position, new HttpUtil.HttpCallback<CollectBean>(){
                @Override
                public void onResponse(CollectBean response) {
                    int code = response.getCode();
                    // Code 1 and 20003 both mark the id collected; any other code restores the
                    // cached value.
                    if (response != null && ( code == 1 || code == 20003)) {
                        isCollect = true;
                        listener.addCollect(true);
                    } else {
                        isCollect = isCollectMap.get(position);
                        listener.addCollect(false);
                    }

                    saveCollectMapBy(position, isCollect, isCheckedCollectMap.get(position));
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    listener.addCollect(false);
                }
            });
        }
    }

    /**
     * Shared sender for the three collect endpoints: the path is appended to baseUrl, and the id
     * goes out as questionId along with uid.
     */
    private void getCollect(String url, int questionId, HttpUtil.HttpCallback<CollectBean> callback) {
        int uid = BaseApplication.getInstance().getUserId();
        String questionCollectUrl = ApiEndpoints.baseUrl + url;
        HashMap<String, String> params = new HashMap<>();
        params.put("questionId", String.valueOf(questionId));
        params.put("uid", String.valueOf(uid));
        HttpUtil.post(questionCollectUrl, params, callback);
    }

    /**
     * Both correction calls send only uid, and their endpoint constants are passed without
     * baseUrl.
     */
    public void startCorrect(HttpUtil.HttpCallback<CorrectBean>  startCorrectListener) {
        int uid = BaseApplication.getInstance().getUserId();
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(uid));
        HttpUtil.post(ApiEndpoints.startCorrect, params, startCorrectListener);
    }

    public void getAICorrectInfo(HttpUtil.HttpCallback<CorrectBean> getAICorrectInfoListener) {
        int uid = BaseApplication.getInstance().getUserId();
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(uid));
        HttpUtil.post(ApiEndpoints.getAiCorrectInfo, params, getAICorrectInfoListener);
    }


    /**
     * Empty default bodies let a caller override only the callbacks its call uses: isCollect for
     * checkCollect, addCollect or deCollect for getCollect. ask is true when the state came from
     * the cache or from a code-1 reply.
     */
    public static abstract class OnCollectListener {
        public void isCollect(boolean ask, boolean isCollect) {}
        public void addCollect(boolean success) {}
        public void deCollect(boolean success) {}
    }
}
