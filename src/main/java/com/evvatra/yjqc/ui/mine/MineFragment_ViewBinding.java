/*
 * Connects MineFragment's annotated fields and its click handler to the views of an inflated
 * layout. The constructor looks up each view by id, fails if the view is absent or of the wrong
 * type, and stores it in the fragment's field. For each clickable id it also keeps its own
 * reference and attaches a listener that forwards to onViewClicked. unbind reverses all of this:
 * it detaches the fragment, nulls its view fields and removes each listener, and it may run only
 * once.
 */
package com.evvatra.yjqc.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.view.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings have been released.
   */
  private MineFragment target;

  /**
   * These per-view fields are kept so unbind can remove the click listener from each clickable
   * view after the fragment's fields are cleared.
   */
  private View settingView;

  private View newsView;

  private View headView;

  private View nicknameView;

  private View gradeView;

  private View tipView;

  private View vipTypeView;

  private View homepageView;

  private View ticketsView;

  private View joinUsView;

  private View shopJoinView;

  private View beauView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are looked up and cast in one step. The quoted text names the
    // field in the error raised when the id is missing or the view has another type.
    target.ivNewMsg = Utils.findRequiredViewAsType(source, R.id.iv_new_msg, "field 'ivNewMsg'", ImageView.class);
    // Clickable views are first looked up as plain Views and then cast for the field, so the same
    // reference can also take the listener.
    view = Utils.findRequiredView(source, R.id.iv_settting, "field 'ivSettting' and method 'onViewClicked'");
    target.ivSettting = Utils.castView(view, R.id.iv_settting, "field 'ivSettting'", ImageView.class);
    settingView = view;
    // The debouncing listener collapses taps in quick succession into one onViewClicked call,
    // which receives the tapped view so the handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_news, "field 'ivNews' and method 'onViewClicked'");
    target.ivNews = Utils.castView(view, R.id.iv_news, "field 'ivNews'", ImageView.class);
    newsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'onViewClicked'");
    target.tvNickname = Utils.castView(view, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grade, "field 'tvGrade' and method 'onViewClicked'");
    target.tvGrade = Utils.castView(view, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    gradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tvLoginTip' and method 'onViewClicked'");
    target.tvLoginTip = Utils.castView(view, R.id.tv_tip, "field 'tvLoginTip'", TextView.class);
    tipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Looked up for its field only; it has no click listener.
    target.tvVipType = Utils.findRequiredViewAsType(source, R.id.tv_vip_type, "field 'tvVipType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_vip_type, "field 'ivVipType' and method 'onViewClicked'");
    target.ivVipType = Utils.castView(view, R.id.iv_vip_type, "field 'ivVipType'", ImageView.class);
    vipTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivClockType = Utils.findRequiredViewAsType(source, R.id.iv_clock_type, "field 'ivClockType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_homepage, "field 'tvHomepage' and method 'onViewClicked'");
    target.tvHomepage = Utils.castView(view, R.id.tv_homepage, "field 'tvHomepage'", TextView.class);
    homepageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.rv_mine_menu, "field 'mRecycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_tickets, "field 'llTickets' and method 'onViewClicked'");
    target.llTickets = Utils.castView(view, R.id.ll_tickets, "field 'llTickets'", LinearLayout.class);
    ticketsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_join_us, "field 'llJoinUs' and method 'onViewClicked'");
    target.llJoinUs = Utils.castView(view, R.id.ll_join_us, "field 'llJoinUs'", LinearLayout.class);
    joinUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_join, "field 'llShopJoin' and method 'onViewClicked'");
    target.llShopJoin = Utils.castView(view, R.id.ll_shop_join, "field 'llShopJoin'", LinearLayout.class);
    shopJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    // ll_beau has no fragment field and is looked up only to attach the click listener; its
    // handler case asks the presenter to open the page.
    view = Utils.findRequiredView(source, R.id.ll_beau, "method 'onViewClicked'");
    beauView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Guards against a second call: the first call nulls target, so a repeat throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every fragment field set in the constructor, so the fragment holds no views after its
    // view is destroyed.
    target.ivNewMsg = null;
    target.ivSettting = null;
    target.tvTitle = null;
    target.ivNews = null;
    target.ivHead = null;
    target.tvNickname = null;
    target.tvGrade = null;
    target.tvLoginTip = null;
    target.tvVipType = null;
    target.ivVipType = null;
    target.ivClockType = null;
    target.tvHomepage = null;
    target.mRecycleview = null;
    target.llTickets = null;
    target.llJoinUs = null;
    target.llShopJoin = null;
    target.ivSex = null;

    // Each stored clickable view loses its listener, which drops the listener's reference to the
    // fragment, and then the stored reference is cleared.
    settingView.setOnClickListener(null);
    settingView = null;
    newsView.setOnClickListener(null);
    newsView = null;
    headView.setOnClickListener(null);
    headView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    gradeView.setOnClickListener(null);
    gradeView = null;
    tipView.setOnClickListener(null);
    tipView = null;
    vipTypeView.setOnClickListener(null);
    vipTypeView = null;
    homepageView.setOnClickListener(null);
    homepageView = null;
    ticketsView.setOnClickListener(null);
    ticketsView = null;
    joinUsView.setOnClickListener(null);
    joinUsView = null;
    shopJoinView.setOnClickListener(null);
    shopJoinView = null;
    beauView.setOnClickListener(null);
    beauView = null;
  }
}
