/*
 * Supplies the pages of a swipeable short-video feed to a ViewPager. Each page is either inflated
 * from item_tik_tok or taken back from a pool of pages dropped earlier, and it is bound through a
 * ViewHolder kept as the view's tag. Binding fills the page with the bean's cover and title plus
 * fixed avatar, count and comment text for its index, then wires click handlers that mostly act on
 * the page itself. instantiateItem and destroyItem share two things: mViewPool, and the
 * PreloadManager singleton, which gets a preload task when a page is created and loses it when the
 * page is destroyed. Only taps on tan_bao leave the adapter, through the listener given to
 * setOnItemClickListener.
 */
package com.evdavik.caocaoclient.activity.shipin.douyin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.activity.shipin.utils.cache.PreloadManager;
import com.evdavik.caocaoclient.activity.shipin.weight.TikTokView;
import com.evdavik.caocaoclient.utils.MyGlide;

import java.util.ArrayList;
import java.util.List;

/**
 * The page views themselves act as the key objects that PagerAdapter hands back to
 * isViewFromObject and destroyItem.
 */
public class Tiktok2Adapter extends PagerAdapter {

    /**
     * Holds every child view of one page, found once when the page is inflated, so a pooled page
     * can be bound again without any further findViewById calls.
     */
    public static class ViewHolder {
        public TikTokView mTikTokView;//自定义视频播放控制器
        public TextView mTitle;//视频标题
        /**
         * Index of the page this holder was last bound to. It is written as the last binding step
         * in instantiateItem.
         */
        public int mPosition;
        public ImageView mThumb;//视频封面图
        public FrameLayout mPlayerContainer;//视频容器
        public TextView tan_bao;
        public LinearLayout ping_lun_lv;//评论
        public ImageView dian_zan_iv;//点赞
        public LinearLayout ping_lun_show_lv;//弹出评论内容
        public ImageView ping_lun_guan_bi_iv;//关闭评论
        public ImageView user_photo_iv;//图标
        public ImageView user_photo_one_iv;//图标
        public ImageView user_photo_two_iv;//图标
        public ImageView user_photo_three_iv;//图标
        public ImageView user_photo_four_iv;//图标
        public TextView ping_lun_send_tv;//发送评论
        public EditText ping_lun_msg_et;//评论内容

        //显示评论内容
        TextView user_comment_tv,user_comment_text_tv;

        //总评论数量
        private TextView total_ping_lun_number_tv;
        //总点赞数量
        private TextView total_dian_zan_number_tv;

        //总评论条数
        private TextView details_total_ping_lun_tv;
        //第一条评价内容
        private LinearLayout details_ping_lun_one_lv;
        private TextView details_ping_lun_one_name_tv;
        private TextView details_ping_lun_one_content_tv;
        private TextView details_ping_lun_one_time_tv;
        //第二条评价内容
        private LinearLayout details_ping_lun_second_lv;
        private TextView details_ping_lun_second_name_tv;
        private TextView details_ping_lun_second_content_tv;
        private TextView details_ping_lun_second_time_tv;
        //第三条评价内容
        private LinearLayout details_ping_lun_three_lv;
        private TextView details_ping_lun_three_name_tv;
        private TextView details_ping_lun_three_content_tv;
        private TextView details_ping_lun_three_time_tv;
        //第四条评价内容
        private LinearLayout details_ping_lun_four_lv;
        private TextView details_ping_lun_four_name_tv;
        private TextView details_ping_lun_four_content_tv;
        private TextView details_ping_lun_four_time_tv;


        /**
         * mTitle and mThumb are searched inside mTikTokView rather than the whole item, so the
         * layout must place tv_title and iv_thumb under tiktok_View.
         */
        ViewHolder(View itemView) {
            mTikTokView = itemView.findViewById(R.id.tiktok_View);
            mTitle = mTikTokView.findViewById(R.id.tv_title);
            mThumb = mTikTokView.findViewById(R.id.iv_thumb);
            mPlayerContainer = itemView.findViewById(R.id.container);
            tan_bao = itemView.findViewById(R.id.tan_bao);
            ping_lun_lv = itemView.findViewById(R.id.ping_lun_lv);
            dian_zan_iv = itemView.findViewById(R.id.dian_zan_iv);
            ping_lun_show_lv = itemView.findViewById(R.id.ping_lun_show_lv);
            ping_lun_guan_bi_iv = itemView.findViewById(R.id.ping_lun_guan_bi_iv);
            user_photo_iv = itemView.findViewById(R.id.user_photo_iv);
            user_photo_one_iv = itemView.findViewById(R.id.user_photo_one_iv);
            user_photo_two_iv = itemView.findViewById(R.id.user_photo_two_iv);
            user_photo_three_iv = itemView.findViewById(R.id.user_photo_three_iv);
            user_photo_four_iv = itemView.findViewById(R.id.user_photo_four_iv);
            ping_lun_send_tv = itemView.findViewById(R.id.ping_lun_send_tv);
            ping_lun_msg_et = itemView.findViewById(R.id.ping_lun_msg_et);

            total_ping_lun_number_tv = itemView.findViewById(R.id.total_ping_lun_number_tv);
            total_dian_zan_number_tv = itemView.findViewById(R.id.total_dian_zan_number_tv);
            details_total_ping_lun_tv = itemView.findViewById(R.id.details_total_ping_lun_tv);
            details_ping_lun_one_lv = itemView.findViewById(R.id.details_ping_lun_one_lv);
            details_ping_lun_one_name_tv = itemView.findViewById(R.id.details_ping_lun_one_name_tv);
            details_ping_lun_one_content_tv = itemView.findViewById(R.id.details_ping_lun_one_content_tv);
            details_ping_lun_one_time_tv = itemView.findViewById(R.id.details_ping_lun_one_time_tv);
            details_ping_lun_second_lv = itemView.findViewById(R.id.details_ping_lun_second_lv);
            details_ping_lun_second_name_tv = itemView.findViewById(R.id.details_ping_lun_second_name_tv);
            details_ping_lun_second_content_tv = itemView.findViewById(R.id.details_ping_lun_second_content_tv);
            details_ping_lun_second_time_tv = itemView.findViewById(R.id.details_ping_lun_second_time_tv);
            details_ping_lun_three_lv = itemView.findViewById(R.id.details_ping_lun_three_lv);
            details_ping_lun_three_name_tv = itemView.findViewById(R.id.details_ping_lun_three_name_tv);
            details_ping_lun_three_content_tv = itemView.findViewById(R.id.details_ping_lun_three_content_tv);
            details_ping_lun_three_time_tv = itemView.findViewById(R.id.details_ping_lun_three_time_tv);
            details_ping_lun_four_lv = itemView.findViewById(R.id.details_ping_lun_four_lv);
            details_ping_lun_four_name_tv = itemView.findViewById(R.id.details_ping_lun_four_name_tv);
            details_ping_lun_four_content_tv = itemView.findViewById(R.id.details_ping_lun_four_content_tv);
            details_ping_lun_four_time_tv = itemView.findViewById(R.id.details_ping_lun_four_time_tv);


            user_comment_tv = itemView.findViewById(R.id.user_comment_tv);
            user_comment_text_tv = itemView.findViewById(R.id.user_comment_text_tv);

            // Storing the holder on the view is what lets instantiateItem recover it with getTag
            // when the view comes back from mViewPool. Without it, the cast there would yield
            // null.
            itemView.setTag(this);
        }
    }

    /**
     * Receives tan_bao taps. It stays null until setOnItemClickListener is called, and the tan_bao
     * handler calls it without a check, so it must be set before such a tap.
     */
    private OnClickListener listener;

    public void setOnItemClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks receive the clicked view and the index of the page it belongs to.
     */
    public interface OnClickListener{
        void setOnClickPingLunListener(View v, int position);
        void setOnClickTanBaoListener(View v, int position);
    }

    /**
     * Kept by reference, so getCount reflects later changes to the caller's list. ViewPager still
     * needs notifyDataSetChanged to notice them.
     */
    private List<TiktokBean> mVideoBeans;
    /**
     * Detached page views waiting for reuse. destroyItem appends to the end and instantiateItem
     * takes from the front, so the oldest dropped page is reused first.
     */
    private List<View> mViewPool = new ArrayList<>();


    public Tiktok2Adapter(List<TiktokBean> mVideoBeans) {
        this.mVideoBeans = mVideoBeans;
    }

    @Override
    public int getCount() {
        // A null list is treated as an empty feed with zero pages.
        return mVideoBeans == null ? 0 : mVideoBeans.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        View itemView = null;
        // Reuses a pooled page when one exists. For example, once ViewPager destroys page 0 after
        // the user swipes ahead, the next page it creates takes that view instead of inflating a
        // new one.
        if (mViewPool.size() > 0) {
            itemView = mViewPool.get(0);
            mViewPool.remove(0);
        }
        ViewHolder viewHolder;
        if (itemView == null) {
            // The container is passed only so the layout gets its layout params. The view is
            // attached later by addView, which is why attachToRoot is false.
            itemView = LayoutInflater.from(context).inflate(R.layout.item_tik_tok, container, false);
            viewHolder = new ViewHolder(itemView);
        } else {
            // A reused view already carries the holder its constructor stored, so only the data
            // needs rebinding.
            viewHolder = (ViewHolder) itemView.getTag();
        }

        // The position must be a valid index into the list. List.get throws for anything outside 0
        // to size minus one.
        TiktokBean videoBean = mVideoBeans.get(position);

        // Starts preloading this page's video, keyed by its URL. destroyItem cancels it with the
        // same URL.
        PreloadManager.getInstance(context)
                .addPreloadTask(videoBean.videoDownloadUrl, position);

        // The white placeholder replaces the previous cover on a reused page while the new cover
        // loads. ARGB_8888 decodes the cover in full color, and DiskCacheStrategy.ALL caches it on
        // disk.
        RequestOptions options = new RequestOptions()
                .placeholder(android.R.color.white)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(videoBean.coverImgUrl)
                .apply(options)
                .into(viewHolder.mThumb);

        viewHolder.mTitle.setText(videoBean.title);

        // Each index from 0 to 5 has its own branch that sets a fixed avatar order and fixed
        // display text. The comment count appears twice. For example, position 0 shows 82 in
        // total_ping_lun_number_tv and the same number with a suffix in details_total_ping_lun_tv.
        if (position == 0) {
            //第一张
            MyGlide.loadCircleImage(context, R.mipmap.user_1, viewHolder.user_photo_iv);
            MyGlide.loadCircleImage(context, R.mipmap.user_2, viewHolder.user_photo_one_iv);
            MyGlide.loadCircleImage(context, R.mipmap.user_3, viewHolder.user_photo_two_iv);
            MyGlide.loadCircleImage(context, R.mipmap.user_4, viewHolder.user_photo_three_iv);
            MyGlide.loadCircleImage(context, R.mipmap.user_5, viewHolder.user_photo_four_iv);
            viewHolder.user_comment_tv.setText("很好,很好!");
            viewHolder.user_comment_text_tv.setText("还可以,等下次的!!");

            // Counts are passed as strings on purpose. TextView.setText with an int treats the
            // value as a string resource id, not as a number to display.
            viewHolder.total_ping_lun_number_tv.setText("82");
            viewHolder.total_dian_zan_number_tv.setText("157");

            viewHolder.details_total_ping_lun_tv.setText("82条评论");
            viewHolder.details_ping_lun_one_name_tv.setText("周晓东");
            viewHolder.details_ping_lun_one_content_tv.setText("服务非常周到,点赞..");
            viewHolder.details_ping_lun_one_time_tv.setText("25分钟");
            viewHolder.details_ping_lun_second_name_tv.setText("孙悦");
            viewHolder.details_ping_lun_second_content_tv.setText("速度非常快");
            viewHolder.details_ping_lun_second_time_tv.setText("35分钟");
            viewHolder.details_ping_lun_three_name_tv.setText("郑浩");
            viewHolder.details_ping_lun_three_content_tv.setText("等下次得,我还使用曹操跑腿");
            viewHolder.details_ping_lun_three_time_tv.setText("17分钟");
            viewHolder.details_ping_lun_four_name_tv.setText("冯雪梅");
            viewHolder.details_ping_lun_four_content_tv.setText("不错,非常喜欢!");
            viewHolder.details_ping_lun_four_time_tv.setText("6分钟");


        } else if (position == 1) {
            //第二张
            MyGlide.loadCircleImage(context, R.mipmap.user_4, viewHolder.user_photo_iv);
            MyGlide.loadCircleImage(context, R.mipmap.user_1, viewHolder.user_photo_one_iv);
            MyGlide.loadCircleImage(context, R.mipmap.user_2, viewHolder.user_photo_two_iv);
            MyGlide.loadCircleImage(context, R.mipmap.user_5, viewHolder.user_photo_three_iv);
            MyGlide.loadCircleImage(context, R.mipmap.user_3, viewHolder.user_photo_four_iv);
            viewHolder.user_comment_tv.setText("味道不错");
            viewHolder.user_comment_text_tv.setText("有机会还来");

            viewHolder.total_ping_lun_number_tv.setText("58");
            viewHolder.total_dian_zan_number_tv.setText("103");

            viewHolder.details_total_ping_lun_tv.setText("58条评论");
            viewHolder.details_ping_lun_one_name_tv.setText("陈晨");
            viewHolder.details_ping_lun_one_content_tv.setText("很准时");
            viewHolder.details_ping_lun_one_time_tv.setText("25分钟");
            viewHolder.details_ping_lun_second_name_tv.setText("褚思远");
            viewHolder.details_ping_lun_second_content_tv.setText("很快");
            viewHolder.details_ping_lun_second_time_tv.setText("15分钟");
            viewHolder.details_ping_lun_three_name_tv.setText("卫子涵");
            viewHolder.details_ping_lun_three_content_tv.setText("速度比其他平台要快");
            viewHolder.details_ping_lun_three_time_tv.setText("24分钟");
            viewHolder.details_ping_lun_four_name_tv.setText("蒋雨欣");
            viewHolder.details_ping_lun_four_content_tv.setText("就喜欢帅帅的骑士");
            viewHolder.details_ping_lun_four_time_tv.setText("39分钟");

        } else if (position == 2) {
            //第三张
            MyGlide.loadCircleImage(context, R.mipmap.user_2, viewHolder.user_photo_iv);
            MyGlide.loadCircleImage(context, R.mipmap.user_5, viewHolder.user_photo_one_iv);
            MyGlide.loadCircleImage(context, R.mipmap.user_1, viewHolder.user_photo_two_iv);
            MyGlide.loadCircleImage(context, R.mipmap.user_4, viewHolder.user_photo_three_iv);
            MyGlide.loadCircleImage(context, R.mipmap.user_3, viewHolder.user_photo_four_iv);

            viewHolder.total_ping_lun_number_tv.setText("73");
            viewHolder.total_dian_zan_number_tv.setText("139");

            viewHolder.details_total_ping_lun_tv.setText("73条评论");
            viewHolder.user_comment_tv.setText("很好吃");
            viewHolder.user_comment_text_tv.setText("下次一定过来");
            viewHolder.details_ping_lun_one_name_tv.setText("沈丽华");
            viewHolder.details_ping_lun_one_content_tv.setText("很有礼貌");
            viewHolder.details_ping_lun_one_time_tv.setText("18分钟");
            viewHolder.details_ping_lun_second_name_tv.setText("韩磊");
            viewHolder.details_ping_lun_second_content_tv.setText("牛");
            viewHolder.details_ping_lun_second_time_tv.setText("32分钟");
            viewHolder.details_ping_lun_three_name_tv.setText("杨柳");
            viewHolder.details_ping_lun_three_content_tv.setText("好细心");
            viewHolder.details_ping_lun_three_time_tv.setText("35分钟");
            viewHolder.details_ping_lun_four_name_tv.setText("朱振宇");
            viewHolder.details_ping_lun_four_content_tv.setText("中国好骑士");
            viewHolder.details_ping_lun_four_time_tv.setText("42分钟");


        } else if (position == 3) {
            //第四张
            MyGlide.loadCircleImage(context, R.mipmap.user_4, viewHolder.user_photo_iv);
            MyGlide.loadCircleImage(context, R.mipmap.user_2, viewHolder.user_photo_one_iv);
            MyGlide.loadCircleImage(context, R.mipmap.user_1, viewHolder.user_photo_two_iv);
            MyGlide.loadCircleImage(context, R.mipmap.user_5, viewHolder.user_photo_three_iv);
            MyGlide.loadCircleImage(context, R.mipmap.user_3, viewHolder.user_photo_four_iv);

            viewHolder.total_ping_lun_number_tv.setText("67");
            viewHolder.total_dian_zan_number_tv.setText("122");

            viewHolder.details_total_ping_lun_tv.setText("67条评论");
            viewHolder.user_comment_tv.setText("味道很特别");
            viewHolder.user_comment_text_tv.setText("特别喜欢");
            viewHolder.details_ping_lun_one_name_tv.setText("秦风");
            viewHolder.details_ping_lun_one_content_tv.setText("骑士很尽心");
            viewHolder.details_ping_lun_one_time_tv.setText("13分钟");
            viewHolder.details_ping_lun_second_name_tv.setText("尤静");
            viewHolder.details_ping_lun_second_content_tv.setText("厉害");
            viewHolder.details_ping_lun_second_time_tv.setText("22分钟");
            viewHolder.details_ping_lun_three_name_tv.setText("许诺");
            viewHolder.details_ping_lun_three_content_tv.setText("速度快");
            viewHolder.details_ping_lun_three_time_tv.setText("28分钟");
            viewHolder.details_ping_lun_four_name_tv.setText("何志刚");
            viewHolder.details_ping_lun_four_content_tv.setText("有责任心");
            viewHolder.details_ping_lun_four_time_tv.setText("46分钟");

        } else if (position == 4) {
            //第五张
            MyGlide.loadCircleImage(context, R.mipmap.user_2, viewHolder.user_photo_iv);
            MyGlide.loadCircleImage(context, R.mipmap.user_5, viewHolder.user_photo_one_iv);
            MyGlide.loadCircleImage(context, R.mipmap.user_3, viewHolder.user_photo_two_iv);
            MyGlide.loadCircleImage(context, R.mipmap.user_1, viewHolder.user_photo_three_iv);
            MyGlide.loadCircleImage(context, R.mipmap.user_4, viewHolder.user_photo_four_iv);

            viewHolder.total_ping_lun_number_tv.setText("56");
            viewHolder.total_dian_zan_number_tv.setText("124");
            viewHolder.details_total_ping_lun_tv.setText("56条评论");
            viewHolder.user_comment_tv.setText("不容错过");
            viewHolder.user_comment_text_tv.setText("值得尝一尝");
            viewHolder.details_ping_lun_one_name_tv.setText("吕丹");
            viewHolder.details_ping_lun_one_content_tv.setText("骑士很帅");
            viewHolder.details_ping_lun_one_time_tv.setText("3分钟");
            // The four detail slots are filled in a different order here than in the first
            // branches. Each slot is still written exactly once, so the order does not change the
            // result.
            viewHolder.details_ping_lun_four_name_tv.setText("施佩佩");
            viewHolder.details_ping_lun_four_content_tv.setText("服务态度很好");
            viewHolder.details_ping_lun_four_time_tv.setText("18分钟");
            viewHolder.details_ping_lun_three_name_tv.setText("张强");
            viewHolder.details_ping_lun_three_content_tv.setText("懂得为客户着想");
            viewHolder.details_ping_lun_three_time_tv.setText("34分钟");
            viewHolder.details_ping_lun_second_name_tv.setText("孔晴晴");
            viewHolder.details_ping_lun_second_content_tv.setText("很有礼貌");
            viewHolder.details_ping_lun_second_time_tv.setText("52分钟");

        } else if (position == 5) {
            //第六张
            MyGlide.loadCircleImage(context, R.mipmap.user_5, viewHolder.user_photo_iv);
            MyGlide.loadCircleImage(context, R.mipmap.user_2, viewHolder.user_photo_one_iv);
            MyGlide.loadCircleImage(context, R.mipmap.user_1, viewHolder.user_photo_two_iv);
            MyGlide.loadCircleImage(context, R.mipmap.user_4, viewHolder.user_photo_three_iv);
            MyGlide.loadCircleImage(context, R.mipmap.user_3, viewHolder.user_photo_four_iv);

            viewHolder.total_ping_lun_number_tv.setText("54");
            viewHolder.total_dian_zan_number_tv.setText("89");
            viewHolder.details_total_ping_lun_tv.setText("54条评论");
            viewHolder.user_comment_tv.setText("非常好吃");
            viewHolder.user_comment_text_tv.setText("有一股特别的味道");
            viewHolder.details_ping_lun_four_name_tv.setText("严俊");
            viewHolder.details_ping_lun_four_content_tv.setText("不错,非常喜欢!");
            viewHolder.details_ping_lun_four_time_tv.setText("8分钟");
            viewHolder.details_ping_lun_three_name_tv.setText("华倩");
            viewHolder.details_ping_lun_three_content_tv.setText("给我留下深刻印象");
            viewHolder.details_ping_lun_three_time_tv.setText("12分钟");
            viewHolder.details_ping_lun_second_name_tv.setText("邹勇");
            viewHolder.details_ping_lun_second_content_tv.setText("很快,很牛");
            viewHolder.details_ping_lun_second_time_tv.setText("17分钟");
            viewHolder.details_ping_lun_one_name_tv.setText("陶然");
            viewHolder.details_ping_lun_one_content_tv.setText("骑士非常细心,点赞..");
            viewHolder.details_ping_lun_one_time_tv.setText("34分钟");
        }
        // Giving the title a listener makes it clickable, so a tap on it is consumed by the title
        // even though the handler does nothing.
        viewHolder.mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Like icon and comment panel start as inflated, not as the pooled view's last position left them.
        viewHolder.dian_zan_iv.setImageResource(android.R.drawable.btn_star_big_off);
        viewHolder.ping_lun_show_lv.setVisibility(View.GONE);
        //点击点赞
        ViewHolder finalViewHolder = viewHolder;
        // Every bind installs fresh listeners on the reused views, replacing those from the page's
        // previous position.
        viewHolder.dian_zan_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches to the selected like icon. A second tap keeps it selected, and only the
                // next bind of this view resets it to the star.
                finalViewHolder.dian_zan_iv.setImageResource(R.mipmap.shipin_dian_zan_select);
            }
        });

        //点击评论
        viewHolder.ping_lun_lv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //评论弹窗
                finalViewHolder.ping_lun_show_lv.setVisibility(View.VISIBLE);
            }
        });

        //点击关闭评论
        viewHolder.ping_lun_guan_bi_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //评论弹窗关闭
                finalViewHolder.ping_lun_show_lv.setVisibility(View.GONE);
            }
        });

        //发送评论
        viewHolder.ping_lun_send_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the typed text, restores the input hint and shows a success toast. The
                // handler does nothing else with the text.
                finalViewHolder.ping_lun_msg_et.setText("");
                finalViewHolder.ping_lun_msg_et.setHint("留下您精彩评论");
                ToastUtils.showShort("留言成功");
            }
        });

        //评论弹窗关闭时才回调点击
        viewHolder.tan_bao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on tan_bao are ignored while the comment panel is open. The position used
                // is the one captured by this bind, so it matches the page the view currently
                // shows.
                if (finalViewHolder.ping_lun_show_lv.getVisibility() == View.GONE) {
                    listener.setOnClickTanBaoListener(v, position);
                }
            }
        });


        viewHolder.mPosition = position;
        // Attaching the view to the container and returning it as the key completes the
        // PagerAdapter contract that isViewFromObject relies on.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key object is the page view that instantiateItem returned, so it can be removed from
        // the container directly.
        View itemView = (View) object;
        container.removeView(itemView);
        // Reads the list again with the destroyed page's index, so that index must still be valid
        // in mVideoBeans at this point.
        TiktokBean videoBean = mVideoBeans.get(position);
        // Cancels the preload queued in instantiateItem for the same video URL.
        PreloadManager.getInstance(container.getContext())
                .removePreloadTask(videoBean.videoDownloadUrl);
        // The pooled view keeps its old text, images and listeners until instantiateItem binds it
        // again.
        mViewPool.add(itemView);
    }
}
