/*
 * Renders each PageTest paper as a list row and decides what tapping it opens. The row shows the
 * title, the participant count and one status label. That label, the lock/next icon and the VIP
 * purchase label are chosen from the purchase flag isBuy, the progress code userDone and vipMode.
 * On a tap, the handler drops fast repeat clicks and logs analytics for question bank types 1, 5
 * and 7. Unpurchased papers lead to a VIP or balance purchase screen; purchased ones need a login
 * and then open the answering or result screen based on userDone. Both setters should run before
 * rows are bound, because bind and tap read these fields.
 */
package com.cybevel.cloudinstitute.adapter.questionbank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.PageTest;
import com.cybevel.cloudinstitute.ui.activity.BalanceActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsReadingQuestionsActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsResultActivity;
import com.cybevel.cloudinstitute.ui.activity.member.SecondVipDetailActivity;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class OverYearNewAdapter extends CommonRecyclerAdapter{
    /**
     * Defaults to 0 until setQuestionBankType is called. It is read when a row is tapped, not when
     * it is bound, so the value current at tap time is used. Only 1, 5 and 7 trigger analytics and
     * the stored moduleType.
     */
    private int questionBankType;
    /**
     * Read at bind time for visibility and again at tap time for routing. After changing it, rows
     * must be rebound so the visuals match the click behaviour.
     */
    private boolean vipMode = false;

    public OverYearNewAdapter(Context context, int layoutId,@Nullable List datas) {
        super(context, layoutId, datas);
    }

    public void setVipMode(boolean vipMode) {
        this.vipMode = vipMode;
    }

    public void setQuestionBankType(int questionBankType) {
        this.questionBankType = questionBankType;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Every item is cast to PageTest, so any other item type throws ClassCastException here.
        fillItemView(holder, (PageTest) item);
    }

    protected void fillItemView(BaseViewHolder holder, final PageTest data){
        super.convert(holder, data);
        // A null item returns after the base binding, leaving this row's text, visibility and
        // click listener as they were.
        if (data== null) return;
        String name = data.getName();
        int peopleNum= data.getPerson_count();
        int jindou = data.getIntegral();
        // Declared final because the click lambda captures it. 0 means locked, and any other value
        // is handled as purchased.
        final int isBuy  = data.getIsBuy();
        int userDone = data.getUserDone();
        data.getType();
        View convertView = holder.getConvertView();
        TextView tvItemOverYearTitle = (TextView) holder.getView(R.id.tvItemOverYearTitle);
        TextView tvItemOverYearPeople = (TextView) holder.getView(R.id.tvItemOverYearPeople);
        final TextView tvItemOverYearGold = (TextView) holder.getView(R.id.tvItemOverYearGold);
        ImageView tvItemOverYearSuo = (ImageView) holder.getView(R.id.imgItemOverYearSuo);
        final TextView vipBuyTextView = (TextView) holder.getView(R.id.tvVipBuy);
        // An empty name clears the title explicitly, so a reused row does not keep an earlier
        // paper's title.
        if(!StringUtils2.isEmpty(name)){
            tvItemOverYearTitle.setText(name);
        }else{
            tvItemOverYearTitle.setText("");
        }
        tvItemOverYearPeople.setText("做题人数 "+peopleNum);
        if(isBuy==0){//锁住状态
                tvItemOverYearSuo.setImageResource(R.drawable.icon_lock);
                // In VIP mode, the VIP label replaces both the lock icon and the price. INVISIBLE
                // rather than GONE keeps their layout space, so row height stays stable.
                if(vipMode){
                    tvItemOverYearSuo.setVisibility(View.INVISIBLE);
                    vipBuyTextView.setVisibility(View.VISIBLE);
                    tvItemOverYearGold.setVisibility(View.INVISIBLE);
                }else{
                    tvItemOverYearSuo.setVisibility(View.VISIBLE);
                    vipBuyTextView.setVisibility(View.INVISIBLE);
                    tvItemOverYearGold.setVisibility(View.VISIBLE);
                }

                // The price text and color are set even when VIP mode hides the label.
                tvItemOverYearGold.setText("学金币："+jindou);
                tvItemOverYearGold.setTextColor(Color.parseColor("#FA3962"));
        }else{//解锁状态
                // Unlocked rows never show the VIP label, and the icon switches from lock to next.
                // userDone then picks the status label: 0, 4 and unknown codes hide it; 1, 2 and 3
                // show text.
                vipBuyTextView.setVisibility(View.INVISIBLE);
                tvItemOverYearSuo.setImageResource(R.drawable.icon_next);
                tvItemOverYearSuo.setVisibility(View.VISIBLE);
                if(userDone==0){
                    tvItemOverYearGold.setVisibility(View.GONE);
                }else if(userDone==1){
                    tvItemOverYearGold.setVisibility(View.VISIBLE);
                    tvItemOverYearGold.setText("继续完成");
                    tvItemOverYearGold.setTextColor(UiUtils.getColor(R.color.y_theme_color));
                }else if(userDone==2){
                    tvItemOverYearGold.setVisibility(View.VISIBLE);
                    // Example: errorCount 3 and total_num 20 give "错3/20". indexOf("/") returns 2,
                    // so the span covers indices 0–1, which is the error part. The "/20" part
                    // keeps the base color set two lines below.
                    String errorStr = "错"+data.getErrorCount()+"/"+data.getTotal_num();
                    int color_wrong = Color.parseColor("#FA3962");
                    tvItemOverYearGold.setTextColor(Color.parseColor("#89969B"));
                    int colorIndex = errorStr.indexOf("/");
                    SpannableString spannableString = new SpannableString(errorStr);//定义hightlightStr

                    ForegroundColorSpan span = new ForegroundColorSpan(color_wrong);
                    spannableString.setSpan(span, 0, colorIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvItemOverYearGold.setText(spannableString);
                }else if(userDone==3){
                    tvItemOverYearGold.setVisibility(View.VISIBLE);
                    tvItemOverYearGold.setText("已做完");
                    tvItemOverYearGold.setTextColor(UiUtils.getColor(R.color.gray));
                }else if(userDone==4){
                    tvItemOverYearGold.setVisibility(View.GONE);
                }else{
                    tvItemOverYearGold.setVisibility(View.GONE);
                }
        }

        // A new listener is installed on every bind and replaces the previous one, so it always
        // captures the current item's data, isBuy and userDone.
        convertView.setOnClickListener((View v) -> {
            if (DoubleClickUtils.isFastDoubleClick()) {
                return;
            };
            // For any type other than 1, 5 or 7, no analytics event is recorded and the stored
            // moduleType is left unchanged.
            switch (questionBankType){
                case 1:
                    if(isBuy==0){
                        // Locked papers pass null as the first event name and record only the
                        // second one; purchased papers pass both names. The same pattern repeats
                        // for types 5 and 7.
                        XiaoxiAnalytics.recordEvent(null,"xiaoxi_tab_lib_zhenti_click",String.valueOf(data.getId()));
                    }else{
                        XiaoxiAnalytics.recordEvent("kaoba_questionbank_true_paper_click","xiaoxi_questionbank_true_paper_click",String.valueOf(data.getId()));
                    }
                    // The stored moduleType lets later screens read which bank type was opened.
                    SpUtils.putString(mContext,"moduleType",String.valueOf(questionBankType));
                    break;
                case 5:
                    if(isBuy==0){
                        XiaoxiAnalytics.recordEvent(null,"xiaoxi_tab_lib_yati_click",String.valueOf(data.getId()));
                    }else{
                        XiaoxiAnalytics.recordEvent("kaoba_questionbank_guess_paper_click","xiaoxi_questionbank_guess_paper_click",String.valueOf(data.getId()));
                    }
                    SpUtils.putString(mContext,"moduleType",String.valueOf(questionBankType));
                    break;
                case 7:
                    if(isBuy==0){
                        XiaoxiAnalytics.recordEvent(null,"xiaoxi_tab_lib_moniti_click",String.valueOf(data.getId()));
                    }else{
                        XiaoxiAnalytics.recordEvent("kaoba_questionbank_simulate_paper_click","xiaoxi_questionbank_simulate_paper_click",String.valueOf(data.getId()));
                    }
                    SpUtils.putString(mContext,"moduleType",String.valueOf(questionBankType));
                    break;
            }
            //点击购买，根据是否购买的状态跳到具体的页面进行操作
            if(isBuy==0){
                // Records a purchase attempt with three fields: the category saved in preferences,
                // the paper name and a fixed type label.
                HashMap<String, String> map = new HashMap<>();
                map.put("category", SpUtils.getString(mContext, "seletecd_category"));
                map.put("package", data.getName());
                map.put("type", "试卷");
                MobclickAgent.onEvent(mContext, "action_purchase_test", map);
                // VIP mode opens the VIP detail screen with vipFunctionType 4 and does not pass
                // the paper. Otherwise the balance screen receives the whole PageTest as a
                // Serializable extra, plus the bank type.
                if(vipMode){
                    Intent intent = new Intent(mContext, SecondVipDetailActivity.class);
                    intent.putExtra("vipFunctionType", 4);
                    mContext.startActivity(intent);
                }else{
                    // Saves the recharge source label before the balance screen opens.
                    SpUtil.putString(mContext, "recharge_amount", "recharge_amount", "试卷购买");
                    Intent intent = new Intent(mContext, BalanceActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("pageTest", data);
                    bundle.putInt("questionBankType", questionBankType);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }

            }else{
                // Purchased papers can be opened only when logged in. Otherwise the user gets a
                // toast and is sent to sign-in, and nothing else opens.
                if (BaseApplication.getInstance().isLoggedIn()) {
                    int testid = data.getId();
                    // Code 4 and any unlisted userDone value do nothing when tapped.
                    switch (userDone){
                        case 0:
                            Intent intent = new Intent(mContext, OverYearsReadingQuestionsActivity.class);
                            intent.putExtra("testpaperId",String.valueOf(testid));
                            intent.putExtra("moduleType",String.valueOf(questionBankType));
                            mContext.startActivity(intent);
                            // The slide transition is applied only when the context is an
                            // Activity. A non-Activity context opens the screen without it.
                            if(mContext instanceof  Activity){
                                ((Activity)mContext).overridePendingTransition(R.anim.in_trans,R.anim.out_trans);
                            }else{
                                if (mContext instanceof AppCompatActivity) {
                                    ((AppCompatActivity) mContext).overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                                }
                            }
                            break;
                        case 1:
                            Intent intent2 = new Intent(mContext, OverYearsReadingQuestionsActivity.class);
                            // The "continue" flag is the only difference from case 0. It tells the
                            // answering screen to resume rather than start fresh.
                            intent2.putExtra("continue",true);
                            intent2.putExtra("testpaperId",String.valueOf(testid));
                            intent2.putExtra("moduleType",String.valueOf(questionBankType));
                            mContext.startActivity(intent2);
                            if(mContext instanceof  Activity){
                                ((Activity)mContext).overridePendingTransition(R.anim.in_trans,R.anim.out_trans);
                            }else{
                                if (mContext instanceof AppCompatActivity) {
                                    ((AppCompatActivity) mContext).overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                                }
                            }
                            break;
                        case 2:
                            // Codes 2 and 3 both open the result screen with only the paper id; no
                            // moduleType is passed.
                            Intent intent4 = new Intent(mContext, OverYearsResultActivity.class);
                            intent4.putExtra("testpaperId",String.valueOf(testid));
                            mContext.startActivity(intent4);

                            break;
                        case 3:
                            Intent intent6 = new Intent(mContext, OverYearsResultActivity.class);
                            intent6.putExtra("testpaperId",String.valueOf(testid));
                            mContext.startActivity(intent6);
                            break;
                        case 4:
                            break;
                    }


                } else {
                    ToastUtil.show(mContext, R.string.unlogin);
                    SignInNavigator.startSignIn(mContext);
                }
            }
        });
    }
}
