/*
 * Shows a vertical list holding the video's introduction image, when one is given, followed by a
 * placeholder entry of type 2. The cover info and the purchase flag travel from newInstance
 * through the arguments bundle. loadArguments builds introduceList from them, and initRecyclerView
 * hands that same list to a VideoIntroduceAdapter.
 */
package com.cybevel.cloudinstitute.ui.fragment.video;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.prewar.VideoIntroduceAdapter;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.data.prewar.VideoBuyInfoData;

import java.util.ArrayList;

public class VideoIntroduceFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private VideoIntroduceAdapter adapter;
    private VideoBuyInfoData.DataBean.CoverImgInfo coverImgInfo;
    private boolean isBuy;

    private ArrayList<VideoBuyInfoData.DataBean.CoverImgInfo> introduceList = new ArrayList<>();

    public static VideoIntroduceFragment newInstance(VideoBuyInfoData.DataBean.CoverImgInfo coverImgInfo, boolean isBuy) {
        Bundle args = new Bundle();
        // A null cover is not stored, so loadArguments reads back null and the list holds only the
        // placeholder.
        if(coverImgInfo != null) {
            args.putSerializable("introduceImgInfo", coverImgInfo);
        }
        args.putBoolean("isBuy", isBuy);

        VideoIntroduceFragment fragment = new VideoIntroduceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_buy_introduce, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must run before initRecyclerView, because the adapter is built over introduceList.
        loadArguments();

        initRecyclerView(view);
    }

    private void loadArguments() {
        Bundle bundle = getArguments();
        if(bundle != null) {
            coverImgInfo = (VideoBuyInfoData.DataBean.CoverImgInfo)bundle.getSerializable("introduceImgInfo");
            // Clearing first keeps a recreated view from doing more than rebuild the list. With a
            // cover the list becomes [cover, placeholder], and without one it is [placeholder].
            introduceList.clear();
            if(coverImgInfo != null) {
                introduceList.add(coverImgInfo);
            }
            isBuy = bundle.getBoolean("isBuy");

            // A type-2 placeholder is always appended last.
            VideoBuyInfoData.DataBean.CoverImgInfo placeHolderImg = new VideoBuyInfoData.DataBean.CoverImgInfo();
            placeHolderImg.setType(2);
            introduceList.add(placeHolderImg);
        }
    }

    private void initRecyclerView(View view) {
        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerVideoBuyIntroduce);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is given introduceList itself, which loadArguments has already filled.
        adapter =  new VideoIntroduceAdapter(getActivity(), R.layout.item_video_introduce, introduceList);
        recyclerView.setAdapter(adapter);
    }
}
