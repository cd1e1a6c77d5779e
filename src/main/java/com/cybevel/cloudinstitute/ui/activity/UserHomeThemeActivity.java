/*
 * Lets the user set the cover image of their home album, either by tapping one of the server's
 * theme images in a grid or by choosing a photo on the device, which is uploaded first. onCreate
 * builds a three-column grid, wires item taps and the root-layout tap, then loadThemes fills
 * themeList from the server. Both paths end in updateCoverImage, which posts the user id and the
 * chosen URL, and on code 1 broadcasts a UserHomeThemeEvent over EventBus. Both call sites pass
 * showResult as true, so once the request's onAfter runs the screen closes. themeList is shared
 * with the adapter, so it is cleared and refilled in place rather than replaced.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.UserHomeThemeAdapter;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.AlbumListBaseBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.ImgDeviler;
import com.cybevel.cloudinstitute.data.UploadArticlePicData;
import com.cybevel.cloudinstitute.data.UserHomeThemeBean;
import com.cybevel.cloudinstitute.event.UserHomeThemeEvent;
import com.cybevel.cloudinstitute.util.ImageUploader;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.ActivityUtils2;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.PictureSelectorUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserHomeThemeActivity extends DataBindingBaseActivity<AlbumListBaseBinding> {
    /**
     * Same list object the adapter is built with, so loadThemes must mutate it in place and then
     * notify, or the grid would not see the new themes.
     */
    List<UserHomeThemeBean.DataBean> themeList = new ArrayList<>();
    UserHomeThemeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("更换相册封面");

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        binding.recyclerList.setLayoutManager(layoutManager);

        // Target gutter in pixels; the decoration below spreads it so both outer edges and both
        // inner gaps of each row end up this wide.
        final int space = DensityUtil.dp2px(8.0F);
        binding.recyclerList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                int position = parent.getChildAdapterPosition(view);
                //获取每个条目的间距（3 列网格）
                int itemSpace = (space * (3 + 1)) / 3;
                int leftRow = position % 3;
                int rightRow = leftRow + 1;
                // Traced with space 24 and itemSpace 32: column 0 gets left 24 and right 8, column
                // 1 gets 16 and 16, column 2 gets 8 and 24, so every gap adds up to 24 and every
                // cell loses 32.
                outRect.left = (space * rightRow) - (leftRow * itemSpace);
                outRect.right = (itemSpace * rightRow) - (space * rightRow);

                // Rows after the first get a top gap; the first row (positions 0 to 2) stays flush
                // with the top of the list.
                if (position >= 3) {
                    outRect.top = DensityUtil.dp2px(15.0F);
                }
            }
        });

        adapter = new UserHomeThemeAdapter(themeList);
        // Keeps a single selection: any other checked item is unchecked and only the rows that
        // changed are redrawn, then the tapped theme is checked and saved at once through
        // updateCoverImage.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < themeList.size(); i++) {
                UserHomeThemeBean.DataBean bean = themeList.get(i);
                if (position != i && bean.isChecked()) {
                    bean.setChecked(false);
                    adapter.notifyItemChanged(i);
                }
            }
            themeList.get(position).setChecked(true);
            adapter.notifyItemChanged(position);

            updateCoverImage(themeList.get(position).getThemeUrl(), true);
        });
        binding.recyclerList.setAdapter(adapter);

        // Tapping the root layout opens the picture selector; the picked image comes back through
        // onActivityResult.
        binding.layoutRoot.setOnClickListener(view -> {
            PictureSelectorUtils.openPictureSelector(this);
        });

        loadThemes();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_home_theme;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, and request codes other than the one below fall through
        // with no action.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:// 相册，拍照完成回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    handleSelectedImages((ArrayList<LocalMedia>) selectList);
                    break;
            }
        }
    }

    /**
     * Only the first selected item is uploaded; a null or empty list does nothing. On success the
     * server path replaces the cover through updateCoverImage, which takes over the wait dialog;
     * on failure the dialog is hidden and a network toast shown only while the activity is still
     * alive.
     */
    private void handleSelectedImages(ArrayList<LocalMedia> selectList) {
        if (selectList == null) {
            return;
        }
        if (selectList.size() > 0) {
            final LocalMedia localMedia = selectList.get(0);
            showWaitDialog("正在上传");
            ImageUploader.uploadArticlePicWithMode(localMedia, new ImageUploader.PicUploadCallback() {
                /**
                 * 上传成功之后回调，用服务器上的图片地址更换封面
                 */
                @Override
                public void onPicUploaded(UploadArticlePicData uploadArticlePicData) {
                    updateCoverImage(uploadArticlePicData.getFile_path(), true);
                }

                /**
                 * 上传失败后回调
                 */
                @Override
                public void onPicFailed() {
                    if (ActivityUtils2.isActivityAlive(UserHomeThemeActivity.this)) {
                        UserHomeThemeActivity.this.hideWaitDialog();
                        ToastUtil.show(UserHomeThemeActivity.this, "网络不给力，请检查网络设置");
                    }
                }
            }, TAG, 1, new ImgDeviler());
        }
    }

    /**
     * Sends the signed-in user's id and coverUrl. Only code 1 gives a toast and the event; a null
     * response or any other code ends silently. A network error hides the dialog and shows a toast
     * while the activity is alive, and onAfter hides the dialog and finishes the screen when
     * showResult is set.
     */
    private void updateCoverImage(final String coverUrl, final boolean showResult) {
        showWaitDialog();
        int uid = BaseApplication.getInstance().getUserId();
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", uid + "");
        params.put("coverImage", coverUrl);

        HttpUtil.post(ApiUrls.updateCoverImgUrl, params, new HttpUtil.HttpCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg baseCodeMsg) {
                if (baseCodeMsg != null) {
                    if (baseCodeMsg.getCode() == 1) {
                        if (showResult) {
                            ToastUtil.show(UserHomeThemeActivity.this, "主题更换成功");
                        }
                        // Subscribers to UserHomeThemeEvent receive the new cover URL, so other
                        // screens can show it without reloading.
                        EventBus.getDefault().post(new UserHomeThemeEvent(coverUrl));
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if(ActivityUtils2.isActivityAlive(UserHomeThemeActivity.this)) {
                    UserHomeThemeActivity.this.hideWaitDialog();
                    ToastUtil.show(UserHomeThemeActivity.this, "网络不给力，请检查网络设置");
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                UserHomeThemeActivity.this.hideWaitDialog();
                if (showResult) {
                    UserHomeThemeActivity.this.finish();
                }
            }
        });
    }

    /**
     * Fetches every theme with no parameters. On code 1 the list contents are replaced; errors,
     * null responses and other codes leave the grid as it was.
     */
    private void loadThemes() {
        HttpUtil.get(ApiUrls.userThemeFindAllUrl, new HashMap<>(), new HttpUtil.HttpCallback<UserHomeThemeBean>() {
            @Override
            public void onResponse(UserHomeThemeBean userHomeThemeBean) {
                if (userHomeThemeBean != null) {
                    if (userHomeThemeBean.getCode() == 1) {
                        themeList.clear();
                        themeList.addAll(userHomeThemeBean.getData());
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

}
