package com.lorratia.manager.widgets;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorratia.manager.R;

/**
 * 配置个性化loading的progressDialog。
 */
public class CustomProgressDialog extends ProgressDialog {

  private static final String DEFAULT_LOADING_TIP = "正在加载中...";

  /**
   * 默认的图片id
   */
  private static final int DEFAULT_RES_ID = R.anim.frame_progress;

  /**
   * 加载时的提示文字
   */
  private String mLoadingTip;

  /*
   * 显示提示文字的控件
   */
  private TextView mLoadingTv;

  /**
   * 被显示用来做动画的控件
   */
  private ImageView mImageView;

  /**
   * 上下文对象
   */
  private Context mContext;

	/**
	 * 显示的动画
	 */
	AnimationDrawable mAnimation;

  /**
   * 图片资源的id
   */
  private int mResid;

  /**
   * 默认的构造方法
   *
   * @param context 上下文对象
   */
  public CustomProgressDialog(Context context) {
    this(context, DEFAULT_RES_ID);
  }

  /**
   * 带动画图片的id的构造方法。
   *
   * @param context 上下文对象
   * @param resid 动画图片的id
   */
  public CustomProgressDialog(Context context, int resid) {
    this(context, DEFAULT_LOADING_TIP, resid);
  }

  /**
   * 带提示的CustomDialog
   *
   * @param context 上下文对象
   * @param string 提示文字
   * @param resid 动画图片的id
   */
  public CustomProgressDialog(Context context, String string, int resid) {
    // R.style.MyDialog supplies the dialog's look.
    super(context, R.style.MyDialog);
    this.mLoadingTip = string;
    this.mResid = resid;
    this.mContext = context;
    // Tapping outside the dialog cancels it.
    setCanceledOnTouchOutside(true);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // initView must run first, because initData uses mImageView.
    initView();
    initData();
  }

  private void initData() {
    // mResid must point to an animation-list drawable, or the cast below throws
    // ClassCastException.
    mLoadingTv.setText(mLoadingTip);
    mImageView.setBackgroundResource(mResid);
    mAnimation = (AnimationDrawable) mImageView.getBackground();
    // Starting is posted so it runs after the view is attached; an AnimationDrawable started
    // inside onCreate may not play.
    mImageView.post(new Runnable() {
      @Override public void run() {
        mAnimation.start();
      }
    });
  }

  private void initView() {
    // The progress_dialog layout must contain an ImageView with id loadingIv and a TextView with
    // id loadingTv.
    setContentView(R.layout.progress_dialog);
    mImageView = (ImageView) findViewById(R.id.loadingIv);
    mLoadingTv = (TextView) findViewById(R.id.loadingTv);
  }

}
