/*
 * Keeps the highlighted "now playing" row of an audio list in step with MusicManager. The
 * constructor registers the adapter as a player-state observer. update() then matches each item's
 * toString() against the current song id and restyles visible matches through updatePlayingItem.
 * viewHolders holds the holders bound while playable: convert adds them, onHolderRecycled drops
 * them, and updatePlayingItem walks the list to return every other row to its default icon and
 * colours. Subclasses supply the gif and title view ids, and may supply a sub-text id, default
 * icon, normal text colour and a playability test. The title's text colour is what marks a row as
 * highlighted.
 */
package com.cybevel.cloudinstitute.adapter.audio;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.event.audio.AudioPlayBottomEvent;
import com.cybevel.cloudinstitute.ui.fragment.AudioPlayerFragment;
import com.cybevel.cloudinstitute.util.audio.AudioFloatWindowUtil;
import com.lzx.musiclibrary.aidl.model.SongInfo;
import com.lzx.musiclibrary.manager.MusicManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import de.greenrobot.event.EventBus;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public abstract class AudioBaseAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> implements Observer {
    /**
     * convert adds a holder on every bind without checking, so a holder rebound without recycling
     * can appear more than once; the reset loop just visits it again.
     */
    List<BaseViewHolder> viewHolders = new ArrayList();

    public AudioBaseAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        // From here on, every player state change reaches update() on this adapter.
        MusicManager.get().addStateObservable(this);
    }


    @Override
    public void bindToRecyclerView(RecyclerView recyclerView) {
        super.bindToRecyclerView(recyclerView);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // Turning off change animations avoids a crossfade when a row is rebound. This assumes the
        // RecyclerView's item animator is a non-null SimpleItemAnimator.
        itemAnimator.setSupportsChangeAnimations(false);
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        // Recycling goes through onHolderRecycled, which calls the base method and untracks the
        // holder; subclasses override that hook.
        onHolderRecycled(holder);
    }


    @Override
    protected void convert(BaseViewHolder helper, T item) {
        if (isPlayable(helper)) {
            viewHolders.add(helper);
            // The adapter position counts header views, so the header count is subtracted to get
            // the data index; for example, with one header, position 3 reads item 2.
            if (isPlayingAt(helper.getAdapterPosition() - getHeaderLayoutCount())) {
                updatePlayState(helper,true);
            }else{
                updatePlayState(helper,false);
            }
        }
    }

    /**
     * Subclasses return false for rows without a play control; such rows are neither tracked nor
     * styled.
     */
    public boolean isPlayable(BaseViewHolder helper){
        return true;
    }

    @IdRes
    public abstract int getGifViewId();

    @IdRes
    public abstract int getTitleViewId();

    @IdRes
    public int getSubTextViewId(){
        // 0 means there is no sub-text view; the null checks on getView skip it then.
        return 0;
    }

    public int getDefaultIcon() {
        return R.drawable.btn_infor_nor_play;
    }
    /**
     * true -> play
     */
    protected void updatePlayState(BaseViewHolder holder,boolean state) {
        GifImageView gifImageView = (GifImageView) holder.getView(getGifViewId());
        TextView textView = (TextView) holder.getView(getTitleViewId());
        // The playing image must decode as a GifDrawable, because the branch below casts it. The
        // gif is held still while the player is paused or isIdea() is true, and animates
        // otherwise.
        gifImageView.setImageResource(state ? R.drawable.btn_home_sle_play : getDefaultIcon());
        if (state){
            GifDrawable gifDrawable = (GifDrawable) gifImageView.getDrawable();
            boolean isStart = MusicManager.isPaused() || MusicManager.isIdea();
            if (isStart){
                gifDrawable.stop();
            }else {
                gifDrawable.start();
            }
        }

        int color = mContext.getResources().getColor(R.color.audio_text);
        textView.setTextColor(state ? color : Color.BLACK);

        // Highlighted rows use audio_text for title and sub-text; normal rows use black for the
        // title and getNormalTextColor() for the sub-text.
        TextView smallTextView = (TextView) holder.getView(getSubTextViewId());
        if (smallTextView != null) {
            smallTextView.setTextColor(state ? color : getNormalTextColor());
        }
    }

    /**
     * When isIdea() is true, the floating window and bottom bar open first. The row is then
     * highlighted as state 1 at its adapter position, which already includes headers.
     */
    public void onPlayClicked(BaseViewHolder holder) {
        if (MusicManager.isIdea()) {
            AudioFloatWindowUtil.setOpen();
            EventBus.getDefault().post(new AudioPlayBottomEvent("all", false));
        }
        updatePlayingItem(1, holder.getAdapterPosition());
    }
    
    public int getNormalTextColor(){
        return mContext.getResources().getColor(R.color.textGreyNew);
    }
    public List<T> getDataList() {
        return getData();
    }
    @Override
    public int addHeaderView(View header, int index) {
        return super.addHeaderView(header, index);
    }


    @Override
    public void update(Observable o, Object arg) {
        // arg must be an Integer; only states 1, 2 and 3 are acted on.
        int state = (int) arg;
        // only player states 1, 2 and 3 refresh the list
        if (state == 1 || state == 2 || state == 3) {
            SongInfo currPlayingMusic = MusicManager.get().getCurrPlayingMusic();
            if (currPlayingMusic == null) {
                return;
            }
            boolean hasUpdate = false;
            // Each matching item maps to adapter position i plus the header count. With a
            // LinearLayoutManager, rows off screen are skipped; for example, with one header, a
            // match at i = 4 gives position 5, which is handled if rows 2 to 6 are visible and
            // skipped if only 0 to 3 are.
            for (int i = 0,size = getDataList().size(); i < size; i++) {
                T item = getDataList().get(i);
                String songId = item.toString();
                if (songId != null && currPlayingMusic != null && songId.equals(currPlayingMusic.getSongId())) {
                    if (getRecyclerView().getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
                        if (i + getHeaderLayoutCount() < layoutManager.findFirstVisibleItemPosition() || i + getHeaderLayoutCount() > layoutManager.findLastVisibleItemPosition()) {
                            continue;
                        }
                    }
                    hasUpdate = true;
                    updatePlayingItem(state, i + getHeaderLayoutCount());
                }
            }
            // With no visible match, -1 skips the row styling, and updatePlayingItem only resets
            // the tracked holders.
            if (!hasUpdate) {
                updatePlayingItem(state, -1);
            }
        }
    }

    public void onHolderRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        viewHolders.remove(holder);
    }

    private boolean isPlayingAt(int position) {
        if (position >= getDataList().size()) {
            return false;
        }
        // The highlight is suppressed while AudioPlayerFragment.isAutoResume is set.
        return isCurrentSong(getDataList().get(position)) && !AudioPlayerFragment.isAutoResume;
    }

    protected boolean isCurrentSong(T t) {
        SongInfo currPlayingMusic = MusicManager.get().getCurrPlayingMusic();
        if (currPlayingMusic == null) {
            return false;
        }
        String songId = t.toString();
        if (songId == null) {
            return false;
        }
        // Items match by comparing their toString() with the song id, so T's toString must return
        // that id.
        return currPlayingMusic != null && songId.equals(currPlayingMusic.getSongId());
    }


    /**
     * holdPosition is an adapter position including headers, or -1 for none.
     */
    private void updatePlayingItem(int state, int holdPosition) {
        if (holdPosition != -1) {
            GifImageView playImageView = (GifImageView) getViewByPosition(holdPosition, getGifViewId());
            if (playImageView == null) {
                return;
            }
            // State 2 only freezes the row's gif and returns early, so the other rows keep their
            // look.
            if (state == 2) {
                // state 2: rewind the gif to its first frame and hold it there
                Drawable drawable = playImageView.getDrawable();
                if (drawable != null && drawable instanceof GifDrawable) {
                    GifDrawable gifDrawable = (GifDrawable) drawable;
                    if (gifDrawable != null) {
                        gifDrawable.seekTo(0);
                        gifDrawable.pause();
                    }
                }
                return;
            } else {
                TextView textView = (TextView) getViewByPosition(holdPosition, getTitleViewId());
                if (textView == null) {
                    return;
                }
                if (mContext == null) {
                    return;
                }
                int color = mContext.getResources().getColor(R.color.audio_text);
                // A title not yet in audio_text means the row is not highlighted, so it gets the
                // colours and the playing image; an already highlighted row only restarts its gif.
                if (textView.getCurrentTextColor() != color) {
                    // Unlike the reset loop, this lookup is guarded by the id check, because
                    // getViewByPosition's result is used without a null test.
                    if (getSubTextViewId() != 0) {
                        TextView zhuangtaiTextView = (TextView) getViewByPosition(holdPosition, getSubTextViewId());
                        zhuangtaiTextView.setTextColor(color);
                    }
                    textView.setTextColor(color);
                    playImageView.setImageResource(R.drawable.btn_home_sle_play);
                } else {
                    GifDrawable gifDrawable = (GifDrawable) playImageView.getDrawable();
                    if (gifDrawable != null) {
                        gifDrawable.start();
                    }
                }
            }
        }
        if (getRecyclerView() == null) {
            return;
        }
        // For -1, or a position with no laid-out holder, this is null, so every non-null tracked
        // holder is reset.
        BaseViewHolder playingHolder = (BaseViewHolder) getRecyclerView().findViewHolderForLayoutPosition(holdPosition);
        //暂停播放后继续播放显示正常列表
        for (int i = 0; i < viewHolders.size(); i++) {
            BaseViewHolder viewHolder = viewHolders.get(i);
            // state 3 resets every holder, other states all but the playing one
            if (state != 3) {
                if (viewHolder == null || playingHolder == viewHolder) {
                    continue;
                }
            }
            GifImageView gifView = (GifImageView) viewHolder.getView(getGifViewId());
            if (gifView == null) {
                continue;
            }
            int color = getNormalTextColor();

            TextView smallTextView = (TextView) viewHolder.getView(getSubTextViewId());
            if (smallTextView != null && smallTextView.getCurrentTextColor() != color) {
                smallTextView.setTextColor(color);
            }
            TextView textView = (TextView) viewHolder.getView(getTitleViewId());
            // A black title marks a row already in default state, so its icon is left as is.
            if (textView.getCurrentTextColor() != Color.BLACK) {
                gifView.setImageResource(getDefaultIcon());
                textView.setTextColor(Color.BLACK);
            }
        }
    }
}
