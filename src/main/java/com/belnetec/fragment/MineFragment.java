/*
 * Shows the signed-in user's profile page: avatar, blurred header, level and role badges, coin,
 * coupon and balance figures, an unread-advice badge and the user's status and progress text.
 * Local data from UserShared and UserStatusDBUtil fills the page first through updateView, then a
 * users-info-center request refreshes the figures and badges through updateUserInfoView and
 * updateSF. Both paths end in updateStatusView, which reads the progress string that
 * reloadSubStatus stored on the user just before the request. Loading happens once per created
 * view, gated by two flags that lazyLoad checks and onDestroyView resets. Taps are forwarded to
 * the hosting activity through the listener interface, which onAttach requires the host to
 * implement.
 */
package com.belnetec.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnetec.R;
import com.belnetec.activity.main.MainActivity;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.User;
import com.belnetec.entity.UsersInfoCenter;
import com.belnetec.listener.AppBarStateChangeListener;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.StatusProgressUtils;
import com.belnetec.utils.UserStatusDBUtil;
import com.pelritix.androidlib.utils.GlideApp;
import com.pelritix.androidlib.utils.LogUtils;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.Headers;

import q.rorbin.badgeview.QBadgeView;

@SuppressWarnings({"AlibabaAvoidCommentBehindStatement", "ConstantConditions"})
public class MineFragment extends BaseFragment {
	@BindView(R.id.appbar)
	AppBarLayout appbar;

	@BindView(R.id.smartRefreshLayout)
	SmartRefreshLayout smartRefreshLayout;

	// Header
	@BindView(R.id.tv_title)
	TextView tv_title;//中间标题显示
	@BindView(R.id.iv_head_news)
	ImageView iv_head_news;
	@BindView(R.id.iv_level_help)
	View iv_level_help;

	@BindView(R.id.iv_user_info_bg)
	ImageView iv_user_info_bg;
	@BindView(R.id.iv_level_image)
	ImageView iv_level_image;
	@BindView(R.id.iv_identity)
	ImageView iv_identity;
	@BindView(R.id.tv_sf)
	ImageView tv_sf;
	@BindView(R.id.tv_user_name_show)
	TextView tv_user_name_show;
	@BindView(R.id.avatar_image)
	ImageView avatar_image;//头像
	@BindView(R.id.tv_progress)
	TextView tv_progress;//进度显示

	@BindView(R.id.tv_main_mine_my_status_progress_tips)
	TextView tv_main_mine_my_status_progress_tips;//头像下面的状态显示
	@BindView(R.id.ll_level_more)
	View ll_level_more;//会员等级

	@BindView(R.id.tv_main_mine_my_coin)
	TextView tv_main_mine_my_coin;
	@BindView(R.id.tv_main_mine_my_coupon)
	TextView tv_main_mine_my_coupon;
	@BindView(R.id.tv_main_mine_my_balance)
	TextView tv_main_mine_my_balance;//余额

	//我的状态
	@BindView(R.id.tv_main_mine_my_status)
	TextView tv_main_mine_my_status;//详细状态怀孕、备孕、试管
	@BindView(R.id.tv_main_mine_my_status_progress)
	TextView tv_main_mine_my_status_progress;//状态的描述

	@BindView(R.id.tv_my_advisory)
	TextView tv_my_advisory;//我的咨询

	// Both flags must be set for lazyLoad to run: isPrepared marks that the views are bound,
	// mHasLoadedOnce stops a second load for the same view. onDestroyView clears both, so a
	// recreated view loads again.
	private boolean mHasLoadedOnce = false;
	private boolean isPrepared = false;
	private OnFragmentByMineFragmentInteractionListener mListener;


	// Created on first use by getBadge and getBadge2: the first is bound to the advisory entry,
	// the second to the news icon in the header.
	private QBadgeView badgeNavAdv, badgeNavAdv2;

	public MineFragment() {
	}

	public static MineFragment newInstance() {
		MineFragment fragment = new MineFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	// The true flags make the text size and the 10/2 offset scaled units rather than raw pixels,
	// so the badge sits at the top end corner at the same visual size on any screen density.
	private QBadgeView getBadge() {
		if (badgeNavAdv == null) {
			badgeNavAdv = new QBadgeView(getActivity());
			badgeNavAdv.setBadgeTextSize(8, true);
			badgeNavAdv.setBadgeGravity(Gravity.END | Gravity.TOP);
			badgeNavAdv.setGravityOffset(10, 2, true);
		}
		return badgeNavAdv;
	}

	private QBadgeView getBadge2() {
		if (badgeNavAdv2 == null) {
			badgeNavAdv2 = new QBadgeView(getActivity());
			badgeNavAdv2.setBadgeTextSize(8, true);
			badgeNavAdv2.setBadgeGravity(Gravity.END | Gravity.TOP);
			badgeNavAdv2.setGravityOffset(10, 2, true);
		}
		return badgeNavAdv2;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_mine, container, false);
		ButterKnife.bind(this, view);

		// Only the fully expanded and fully collapsed states change the title; any other state
		// leaves the text that was last set.
		appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
			@Override
			public void onStateChanged(AppBarLayout appBarLayout, State state) {
				if (state == State.EXPANDED) {//展开状态
					tv_title.setText("");
				} else if (state == State.COLLAPSED) {
					tv_title.setText(getResources().getString(R.string.main_mine_my_title));
				}
			}
		});
		smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
		// A pull to refresh reloads without the blocking dialog, since the refresh header already
		// shows progress.
		smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				loadUserInfo(false);
			}
		});

		iv_head_news.setOnClickListener(new OnAppClickListener() {
			@Override
			protected void onAppClick(View v) {
				openNotify();
			}
		});

		// isPrepared is set only after ButterKnife has bound the views, so the lazyLoad call right
		// after it runs the first load against bound views.
		isPrepared = true;
		lazyLoad();
		return view;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Attaching to a host that does not implement the listener fails at once with a
		// RuntimeException rather than later at the first tap.
		if (context instanceof OnFragmentByMineFragmentInteractionListener) {
			mListener = (OnFragmentByMineFragmentInteractionListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so the detached activity is not kept; a loading call still running keeps its own
		// reference to dismiss its dialog.
		mListener = null;
	}

	@Override
	protected void lazyLoad() {
		// Runs the load at most once per created view; a call before onCreateView, or a second
		// call, does nothing. updateView paints cached local data first, and loadUserInfo(true)
		// then fetches fresh data behind the loading dialog.
		if (!mHasLoadedOnce && isPrepared) {
			mHasLoadedOnce = true;
			updateView();
			loadUserInfo(true);
		}
	}


	// Logged out, the page is repainted in its logged-out form and the refresh spinner is stopped
	// at once, since no request will be sent to stop it.
	public void loadUserInfo(final boolean showLoading) {
		if (!UserShared.with(getActivity()).isLogin()) {
			updateView();
			smartRefreshLayout.finishRefresh();
			return;
		}
		final OnFragmentByMineFragmentInteractionListener listener = mListener;
		if (showLoading) {
			listener.showDialog();
		}
		// Runs before the request so the progress text is already stored on the user when
		// updateStatusView reads it from the response path.
		reloadSubStatus();
		ApiClient.service.get_users_info_center(
                UserShared.with(getActivity()).getToken(),
				UserShared.with(getActivity()).getUser().getUserInfo().getPhone())
				.enqueue(new DefaultCallback<Result<UsersInfoCenter>>(getActivity()) {
					@Override
					public boolean onResultOk(int code, Headers headers, Result<UsersInfoCenter> result) {
						updateUserInfoView(result.getData());
						return super.onResultOk(code, headers, result);
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (showLoading) {
							listener.dismissDialog();
						}
						smartRefreshLayout.finishRefresh();
					}
				});
	}

	// Works out the progress text for the current status and saves it on the stored user; an
	// unknown status or an unset date leaves it as an empty string, which makes updateStatusView
	// fall back to a plain status label.
	private void reloadSubStatus() {
		String user_phone = UserShared.with(getActivity()).getUser().getUserInfo().getPhone();
		int user_status = UserStatusDBUtil.with(getActivity()).getUserStatusByDb(user_phone);
		String user_progress = "";
		if (user_status == UserShared.BEI_YUN) { // 备孕
			long startPrepare = UserShared.with(getActivity()).getStartPrepare(user_phone);
			// A stored value of 0 means no start date, so no progress is computed; otherwise it is
			// multiplied by 1000 before being passed, e.g. 1500000000 becomes 1500000000000.
			if (startPrepare != 0) {
				user_progress = StatusProgressUtils.with(getActivity())
						.getBeiyunProgress(startPrepare * 1000);
			}
		} else if (user_status == UserShared.HUAI_YUN) { // 怀孕
			long lastMenstruation = UserShared.with(getActivity()).getLastMenstruation(user_phone);
			if (lastMenstruation != 0) {
				user_progress = StatusProgressUtils.with(getActivity())
						.getHuaiYunProgress(lastMenstruation * 1000);
			}
		} else {
			// Statuses 30 to 34 map to sub-steps 0 to 4, e.g. status 32 gives sub-step 2 for
			// getShiguanProgress; any value outside that range leaves the progress empty.
			int user_substatus = user_status - 30;
			if (user_substatus >= 0 && user_substatus <= 4) {
				user_progress = StatusProgressUtils.with(getActivity())
						.getShiguanProgress(user_substatus);
			}
		}
		User user = UserShared.with(getActivity()).getUser();
		user.getUserInfo().setUser_progress(user_progress);
		UserShared.with(getActivity()).update(user);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mHasLoadedOnce = false;
		isPrepared = false;
	}

	public void updateStatusView() {
		tv_progress.setVisibility(View.VISIBLE);
		// A stored progress string wins; only when it is empty does the text fall back to a fixed
		// label chosen from the status, with any status other than the first two getting the third
		// label.
		if (TextUtils.isEmpty(UserShared.with(getActivity()).getUser().getUserInfo().getUser_progress())) {
			// Uses the no-argument status lookup, while reloadSubStatus looks the status up by
			// phone number.
			int status = UserStatusDBUtil.with(getActivity()).getUserStatusByDb();
			if (status == UserShared.BEI_YUN) {//备孕
				tv_progress.setText("我在备孕");
				tv_main_mine_my_status_progress_tips.setText("我在备孕");
			} else if (status == UserShared.HUAI_YUN) {//怀孕
				tv_progress.setText("我怀孕了");
				tv_main_mine_my_status_progress_tips.setText("我怀孕了");
			} else {//试管
				tv_progress.setText("试管婴儿");
				tv_main_mine_my_status_progress_tips.setText("试管婴儿");
			}
		} else {
			tv_progress.setText(UserShared.with(getActivity()).getUser().getUserInfo().getUser_progress());
			tv_main_mine_my_status_progress_tips
					.setText(UserShared.with(getActivity()).getUser().getUserInfo().getUser_progress());
		}

		// The icon defaults to the third status's icon, so that icon is kept for SHI_GUAN, for
		// statuses 30 to 34 and for the unmatched case labelled 选择状态.
		Drawable drawable = getResources().getDrawable(R.drawable.icon_left_menu_shiguan);
		Drawable arrow = getResources().getDrawable(R.drawable.icon_right_arrow);
		// 怀孕  备孕 试管
		int status = UserStatusDBUtil.with(getActivity()).getUserStatusByDb();
		if (status == UserShared.BEI_YUN) {//备孕
			drawable = getResources().getDrawable(R.drawable.icon_left_menu_beiyun);
			tv_main_mine_my_status.setText(getResources().getString(R.string.main_mine_my_status_beiyun));
			tv_main_mine_my_status_progress
					.setText(getResources().getString(R.string.main_mine_my_status_progress_beiyun));
		} else if (status == UserShared.HUAI_YUN) {//怀孕
			drawable = getResources().getDrawable(R.drawable.icon_left_menu_huaiyun);
			tv_main_mine_my_status.setText(getResources().getString(R.string.main_mine_my_status_huaiyun));
			tv_main_mine_my_status_progress
					.setText(getResources().getString(R.string.main_mine_my_status_progress_huaiyun));
		} else if (status == UserShared.SHI_GUAN ||
				(status >= 30 && status <= 34)) {//试管
			tv_main_mine_my_status.setText(getResources().getString(R.string.main_mine_my_status_shiguan));
			tv_main_mine_my_status_progress
					.setText(getResources().getString(R.string.main_mine_my_status_progress_shiguan));
		} else {
			tv_main_mine_my_status.setText("选择状态");
		}

		// setCompoundDrawables draws a drawable only within the bounds already set on it, so both
		// get their minimum size here; the status icon sits on the left and the arrow on the
		// right.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
		tv_main_mine_my_status.setCompoundDrawables(drawable, null, arrow, null);
	}

	private void updateUserInfoView(UsersInfoCenter usersInfoCenter) {
		if (usersInfoCenter != null) {
			tv_main_mine_my_coin.setText(String.valueOf(usersInfoCenter.getUser_coin()));
			// Passed to setText exactly as the getter returns it, unlike the coin count, which
			// goes through String.valueOf.
			tv_main_mine_my_coupon.setText(usersInfoCenter.getActivity_count());
			// An empty or null balance shows as 0.00.
			tv_main_mine_my_balance.setText(TextUtils.isEmpty(usersInfoCenter.getUser_money()) ? "0.00" : usersInfoCenter.getUser_money());
			int unread;
			// An unread count that cannot be parsed, such as null or "abc", counts as 0.
			try {
				unread = Integer.parseInt(usersInfoCenter.getUnread());
			} catch (Exception e) {
				unread = 0;
			}
			LogUtils.i("收到了医生回复，现在开始刷新页面。。。。" + unread);
			// The advisory badge is bound to its target here and its number replaced on each
			// successful load.
			getBadge().bindTarget(tv_my_advisory).setBadgeNumber(unread);
			updateSF(usersInfoCenter.getForum_title(), usersInfoCenter.getIs_host(),
					usersInfoCenter.getIs_admin(), usersInfoCenter.getUser_level());
		}
		updateStatusView();
	}

	//按登录状态刷新页面
	public void updateView() {
		((MainActivity)getActivity()).reloadRedPoint();
		LogUtils.i("？？？？我的。。。。。。。。。更新咯。。。。。。。");
		int resId = R.drawable.image_head_img_persional;
		if (UserShared.with(getActivity()).isLogin()) {
			iv_level_help.setVisibility(View.VISIBLE);
			tv_user_name_show.setText(UserShared.with(getActivity()).getUser().getUserInfo().getUser_name());
			String url = UserShared.with(getActivity()).getUser().getUserInfo().getHead_img();
			// The same head image URL feeds both the circle-cropped avatar, with the default head
			// image as placeholder and error image, and the header background, blurred with radius
			// 23 and sampling 10.
			GlideApp.with(this)
					.load(url)
					.placeholder(resId)
					.error(resId)
					.circleCrop()
					.into(avatar_image);

			Glide.with(this)
					.load(url)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(23, 10)))
					.into(iv_user_info_bg);
			//先更新等级,默认设置为1级
			int leverResId = R.drawable.lv1icon_2x;
			int user_level = UserShared.with(getActivity()).getUser().getUserInfo().getUser_level();
			// Levels 2 to 9 pick their own icon; any other value, including 0, 1 or 10, shows the
			// level 1 icon.
			switch (user_level) {
				case 2: leverResId = R.drawable.lv2icon_2x; break;
				case 3: leverResId = R.drawable.lv3icon_2x; break;
				case 4: leverResId = R.drawable.lv4icon_2x; break;
				case 5: leverResId = R.drawable.lv5icon_2x; break;
				case 6: leverResId = R.drawable.lv6icon_2x; break;
				case 7: leverResId = R.drawable.lv7icon_2x; break;
				case 8: leverResId = R.drawable.lv8icon_2x; break;
				case 9: leverResId = R.drawable.lv9icon_2x; break;
				default: leverResId = R.drawable.lv1icon_2x; break;
			}
			iv_level_image.setVisibility(View.VISIBLE);
			//点击会员等级
			iv_level_image.setOnClickListener(new OnAppClickListener() {
				@Override
				protected void onAppClick(View v) {
				}
			});
			GlideApp.with(this)
					.load(leverResId)
					.placeholder(R.drawable.lv1icon_2x)
					.error(R.drawable.lv1icon_2x)
					.centerCrop()
					.into(iv_level_image);
			//更新身份 forum_title
			int identity = UserShared.with(getActivity()).getUser().getUserInfo().getForum_title();
			// Forum titles 1 to 3 show their badge; any other value hides it.
			switch (identity) {
				case 1: iv_identity.setVisibility(View.VISIBLE);
					iv_identity.setImageResource(R.drawable.icon_master_1);
					break;
				case 2: iv_identity.setVisibility(View.VISIBLE);
					iv_identity.setImageResource(R.drawable.icon_master_2);
					break;
				case 3: iv_identity.setVisibility(View.VISIBLE);
					iv_identity.setImageResource(R.drawable.icon_master_3);
					break;
				default:iv_identity.setVisibility(View.GONE);
					break;
			}
			//我的头衔 管理员 / 圈主
			if (UserShared.with(getActivity()).getUser().getUserInfo().getIs_admin() == 1) { //管理员
				tv_sf.setVisibility(View.VISIBLE);
				tv_sf.setImageResource(R.drawable.icon_admin);
			} else if (UserShared.with(getActivity()).getUser().getUserInfo().getIs_host() == 1) {//圈主
				tv_sf.setVisibility(View.VISIBLE);
				tv_sf.setImageResource(R.drawable.icon_circle_host);
			} else {
				tv_sf.setVisibility(View.GONE);
			}
		} else {//未登录状态
			// Logged out, the level help and role badges are hidden and the figures reset to 0, 0
			// and 0.00, so data from a previous login does not stay on screen.
			iv_level_help.setVisibility(View.GONE);
			tv_user_name_show.setText(getResources().getString(R.string.main_mine_no_login_tips));
			iv_level_image.setVisibility(View.INVISIBLE);
			iv_level_image.setOnClickListener(new OnAppClickListener() {
				@Override
				protected void onAppClick(View v) {
				}
			});

			// The default head image is loaded for both the avatar and the blurred background.
			GlideApp.with(this)
					.load(resId)
					.circleCrop()
					.into(avatar_image);

			Glide.with(this)
					.load(resId)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(23, 10)))
					.into(iv_user_info_bg);
			tv_main_mine_my_coin.setText("0");
			tv_main_mine_my_coupon.setText("0");
			tv_main_mine_my_balance.setText("0.00");
			iv_identity.setVisibility(View.GONE);
			tv_sf.setVisibility(View.GONE);
		}
		updateStatusView();
	}



	// Repeats the badge, role and level rules of updateView but takes its values from the server
	// response; it also wires the level entry, whose dialog reads level and forum title from
	// UserShared at tap time rather than the values passed in here.
	private void updateSF(int identity, int ishost, int isadmin, int level) {
		//点击会员等级
		ll_level_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				LevelHelpFragmentDialog.newInstance(UserShared.with(getActivity()).getUser().getUserInfo().getUser_level(),
						UserShared.with(getActivity()).getUser().getUserInfo().getForum_title())
						.show(getFragmentManager(), "LevelHelpFragmentDialog");
			}
		});
		//身份
		switch (identity) {
			case 1: iv_identity.setVisibility(View.VISIBLE);
				iv_identity.setImageResource(R.drawable.icon_master_1);
				break;
			case 2: iv_identity.setVisibility(View.VISIBLE);
				iv_identity.setImageResource(R.drawable.icon_master_2);
				break;
			case 3: iv_identity.setVisibility(View.VISIBLE);
				iv_identity.setImageResource(R.drawable.icon_master_3);
				break;
			default:iv_identity.setVisibility(View.GONE);
				break;
		}
		//我的头衔 管理员 / 圈主
		if (isadmin == 1) { //管理员
			tv_sf.setVisibility(View.VISIBLE);
			tv_sf.setImageResource(R.drawable.icon_admin);
		} else if (ishost == 1) {//圈主
			tv_sf.setVisibility(View.VISIBLE);
			tv_sf.setImageResource(R.drawable.icon_circle_host);
		} else {
			tv_sf.setVisibility(View.GONE);
		}

		//会员等级
		int leverResId = R.drawable.lv1icon_2x;
		// Same fallback as updateView: any level outside 2 to 9 shows the level 1 icon.
		switch (level) {
			case 2: leverResId = R.drawable.lv2icon_2x; break;
			case 3: leverResId = R.drawable.lv3icon_2x; break;
			case 4: leverResId = R.drawable.lv4icon_2x; break;
			case 5: leverResId = R.drawable.lv5icon_2x; break;
			case 6: leverResId = R.drawable.lv6icon_2x; break;
			case 7: leverResId = R.drawable.lv7icon_2x; break;
			case 8: leverResId = R.drawable.lv8icon_2x; break;
			case 9: leverResId = R.drawable.lv9icon_2x; break;
			default: leverResId = R.drawable.lv1icon_2x; break;
		}
		iv_level_image.setVisibility(View.VISIBLE);
		GlideApp.with(this)
				.load(leverResId)
				.placeholder(R.drawable.lv1icon_2x)
				.error(R.drawable.lv1icon_2x)
				.centerCrop()
				.into(iv_level_image);
	}


	// Implemented by the host activity and held in mListener from onAttach to onDetach.
	// loadUserInfo pairs showDialog with dismissDialog; most of the other callbacks are invoked by
	// the click handlers at the end of this class.
	public interface OnFragmentByMineFragmentInteractionListener {
		void showDialog();
		void dismissDialog();
		void onUserInfo();
		void onMyPost();
		void onMyCollect();
		void onMyDiary();
		void onMyComment();
		void onMyDoctor();
		void onMyAdvisory();
		void onMyCoupon();
		void onMyCoin();
		void onAccountBalance();
		void onMyOrder();
		void onGoodMaster();
		void onStore();
		void onInvite();//邀请好友
		void onFeedback();//意见与反馈
		void onSetting();
		void onChangeStatus();//切换状态
		void onChangeProgress();//修改进度
		void onLoginOrUserInfo();//头像点击登录或者用户信息页面
	}

	private void openNotify() {
		// Forwards only when the activity implements MainFragment's listener; otherwise a tap on
		// the news icon does nothing.
		if (getActivity() instanceof MainFragment.OnMainFragmentListener) {
			((MainFragment.OnMainFragmentListener) getActivity()).onNotify();
		}
	}

	// Requires the views to be bound, since the badge is attached to iv_head_news; the count
	// replaces any count shown before.
	public void setBadge(int count) {
		getBadge2().bindTarget(iv_head_news).setBadgeNumber(count);
	}

    // Each click handler is bound by ButterKnife.bind in onCreateView and forwards straight to the
    // host through mListener, so none of them checks login or state itself.
    @OnClick(R.id.tv_main_mine_my_post)
    public void tv_main_mine_my_post() {
        mListener.onMyPost();
    }

    @OnClick(R.id.tv_main_mine_my_diary)
    public void tv_main_mine_my_diary() {
        mListener.onMyDiary();
    }

    @OnClick(R.id.tv_main_mine_my_collect)
    public void tv_main_mine_my_collect() {
        mListener.onMyCollect();
    }

    @OnClick(R.id.tv_main_mine_my_comment)
	public void tv_main_mine_my_comment() {
        mListener.onMyComment();
    }

    @OnClick(R.id.tv_main_mine_good_master)
    public void tv_main_mine_good_master() {
        mListener.onGoodMaster();
    }

    @OnClick(R.id.tv_main_mine_mall)
    public void tv_main_mine_mall() {
        mListener.onStore();
    }

    @OnClick(R.id.tv_main_mine_invite)
    public void tv_main_mine_invite() {
        mListener.onInvite();
    }

    @OnClick(R.id.tv_main_mine_setting)
	public void tv_main_mine_setting() {
        mListener.onSetting();
    }

    @OnClick(R.id.tv_setting_user_feedback)
    public void tv_setting_user_feedback() {
        mListener.onFeedback();
    }

    @OnClick(R.id.tv_my_advisory)
    public void tv_my_advisory() {//我的咨询
        mListener.onMyAdvisory();
    }

    @OnClick(R.id.tv_my_doctor)
    public void tv_my_doctor() {//我的医生
        mListener.onMyDoctor();
    }

    @OnClick(R.id.tv_my_order)
    public void tv_my_order() {
        mListener.onMyOrder();//我的订单
    }

    @OnClick(R.id.v_user_info_bg)
    public void v_user_info_bg() {
        mListener.onLoginOrUserInfo();
    }

    // Bound to two ids each here and in the next two handlers, so tapping either the number or its
    // caption opens the same screen.
    @OnClick({R.id.tv_main_mine_my_coin, R.id.tv_main_mine_my_coin_tips})
    public void tv_main_mine_my_coin() {
        mListener.onMyCoin();
    }

    @OnClick({R.id.tv_main_mine_my_coupon, R.id.tv_main_mine_my_coupon_tips})
    public void tv_main_mine_my_coupon() {
        mListener.onMyCoupon();
    }

    @OnClick({R.id.tv_main_mine_my_balance, R.id.tv_main_mine_my_balance_tips})
    public void tv_main_mine_my_balance() {
        mListener.onAccountBalance();
    }

    // Tapping the status label asks the host to change the status, while tapping the progress
    // description below asks it to change the progress.
    @OnClick(R.id.tv_main_mine_my_status)
    public void tv_main_mine_my_status() {//我的状态
        mListener.onChangeStatus();
    }

    @OnClick(R.id.tv_main_mine_my_status_progress)
    public void tv_main_mine_my_status_progress() {//状态的进度显示
        mListener.onChangeProgress();
    }
}
