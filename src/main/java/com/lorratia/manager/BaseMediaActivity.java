/*
 * Lets a subclass obtain a photo or video path. Photos come from the camera or the gallery, pass
 * through the system crop activity and are written to AppPaths.CACHE_DIR plus imageFileName.
 * Videos are recorded or picked and resolved to a file path through the media store. Each starter
 * sends a request code, and onActivityResult routes on that code, ending in onMediaSelected.
 * imageFileName is shared between a photo request and its crop result, so it must be set before
 * any request that leads to cropping.
 */
package com.lorratia.manager;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.lorratia.manager.finals.AppPaths;

import java.io.File;
import java.util.UUID;

/**
 * 
 * 相机&视频基类，通过重写onMediaSelected（）方法得到照片
 * 
 * <pre>
 * 【结果】
 * 调取相机-》裁剪-》处理
 * </pre>
 * 
 */
public abstract class BaseMediaActivity extends ResponseActivity {

	/**
	 * A plain field, so its value lasts only as long as this instance; the capture and crop
	 * results use whatever it holds when they arrive.
	 */
	private String imageFileName = "";
	/**
	 * The four request codes are distinct so onActivityResult can tell the flows apart.
	 */
	protected static final int REQUEST_CAPTURE_IMAGE = 1010;
	protected static final int REQUEST_PICK_IMAGE = 102;
	protected static final int REQUEST_CROP = 104;
	protected static final int REQUEST_VIDEO = 103;

	public BaseMediaActivity(int layoutId) {
		super(layoutId);
	}

	/**
	 * 
	 * 头像获取方式选择框
	 * 
	 * 
	 */
	protected void showAvatarSourceDialog() {
		// Two-item chooser; clicks are handled by PhotoSourceClickListener.
		new AlertDialog.Builder(this).setItems(
				new String[] { "", "从手机相册选择" },
				new PhotoSourceClickListener(this)).create()
				.show();
	}

	/**
	 * 图片获取方式选择框
	 */
	protected void showImageSourceDialog() {
		new AlertDialog.Builder(this).setItems(
				new String[] { "", "从手机相册选择" },
				new VideoSourceClickListener(this)).create()
				.show();
	}

	/**
	 * 调取相机，并设置照片存放地方
	 */
	protected void takePhoto() {
		try {
			// The camera writes into this directory, so it is created first if absent.
			File captureTmpDir = new File(AppPaths.CACHE_DIR);
			if (!captureTmpDir.exists()) {
				captureTmpDir.mkdirs();
			}
			// A fresh name per capture; the same name is later used as the crop output for this
			// photo.
			imageFileName = createUniqueFileName(".jpg");
			// 打开本地相机的意图
			Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// 设置图片存放的地方
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(AppPaths.CACHE_DIR
							+ imageFileName)));
			startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
		} catch (ActivityNotFoundException e) {
			// When no activity handles the camera intent, a toast is shown instead of a crash.
			showLongToast("");
		}
	}

	/**
	 * 调取相机摄像
	 */
	protected void recordVideo() {
		try {
			File captureTmpDir = new File(AppPaths.CACHE_DIR);
			if (!captureTmpDir.exists()) {
				captureTmpDir.mkdirs();
			}
			Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
			startActivityForResult(intent, REQUEST_VIDEO);
		} catch (ActivityNotFoundException e) {
			showLongToast("");
		}
	}

	/**
	 * 从图片库选取一张图片。
	 */
	protected void pickImage() {
		try {
			Intent intent;
			// Below KitKat, ACTION_GET_CONTENT is used; from KitKat on, ACTION_PICK on external
			// images.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				intent = new Intent(Intent.ACTION_GET_CONTENT, null);
			} else {
				intent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			}
			intent.setType("image/*");
			// The name is set before picking so the crop step has its output path.
			imageFileName = createUniqueFileName(".jpg");
			startActivityForResult(intent, REQUEST_PICK_IMAGE);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			showLongToast("没有找到所选照片");
		}
	}

	/**
	 * 从图片库选取一个视频。
	 */
	protected void pickVideo() {
		try {
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("video/*");
			intent.putExtra("return-data", true);
			startActivityForResult(intent, REQUEST_VIDEO);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			showLongToast("没有找到所选视频");
		}
	}

	/**
	 * 创建唯一名字
	 * 
	 * @param suffix
	 *            后缀
	 */
	protected String createUniqueFileName(String suffix) {
		// A name-based UUID of the current time in milliseconds, plus the suffix. For example, two
		// calls within the same millisecond return the same name.
		return UUID.nameUUIDFromBytes(
				String.valueOf(System.currentTimeMillis()).getBytes())
				.toString() + suffix;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 设置照片路径 AppPaths.CACHE_DIR + imageFileName
		switch (requestCode) {
		case REQUEST_PICK_IMAGE:// 返回图库照片处理
			// The picked image is cropped into the cache file named by pickImage. resultCode is
			// not checked here, only that data carries a URI.
			if (data != null && data.getData() != null) {
				Uri uri = data.getData();
				cropImage(uri, Uri.fromFile(new File(AppPaths.CACHE_DIR
						+ imageFileName)));
			}
			break;
		case REQUEST_CAPTURE_IMAGE:// 调用相机返回
			if (resultCode == RESULT_OK) {
				// The camera wrote to the EXTRA_OUTPUT file, so data is not read; the photo is
				// cropped in place, with one file as both input and output.
				Uri captureUri = Uri.fromFile(new File(AppPaths.CACHE_DIR
						+ imageFileName));
				cropImage(captureUri, captureUri);
			}
			break;
		case REQUEST_CROP: // 裁剪后的处理
			if (resultCode == RESULT_OK) {
				// The path passed on is CACHE_DIR plus the name set when the photo request
				// started.
				onMediaSelected(AppPaths.CACHE_DIR + imageFileName);
			} else if (resultCode == RESULT_CANCELED) {
				showLongToast("已取消获取照片");
			} else {
				showLongToast("");
			}
			break;
		case REQUEST_VIDEO:
			// Without data, even a cancelled recording ends here with a toast and no further
			// handling.
			if (data == null) {
				showLongToast("无法获取视频");
				return;
			}
			if (resultCode == RESULT_OK) {
				String[] filePathColumn = { MediaStore.Video.Media.DATA };
				// Resolves the returned URI to a file path through the DATA column. A null cursor
				// or an empty result leaves onMediaSelected uncalled.
				Cursor cursor = getContentResolver().query(data.getData(),
						filePathColumn, null, null, null);
				if (cursor != null) {
					try {
						if (cursor.moveToFirst()) {
							int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
							String picturePath = cursor.getString(columnIndex);
							// 处理视频路径
							onMediaSelected(picturePath);
						}
					} finally {
						// Closed in finally so the cursor is released even if reading the column
						// throws.
						cursor.close();
					}
				}
			} else if (resultCode == RESULT_CANCELED) {
				showLongToast("已取消视频录制");
			} else {
				showLongToast("");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 裁剪图片的方法
	 * 
	 * @param photoUri
	 * @param outUri
	 *            裁剪后的uri
	 */
	protected void cropImage(Uri photoUri, Uri outUri) {
		try {
			// Asks an activity handling this crop action to crop photoUri at a 100:99 aspect ratio
			// and write to outUri; its result comes back as REQUEST_CROP.
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(photoUri, "image/*");
			intent.putExtra("crop", "true");
			// aspectX , aspectY :宽高的比例
			intent.putExtra("aspectX", 100);
			intent.putExtra("aspectY", 99);
			intent.putExtra("output", outUri);
			startActivityForResult(intent, REQUEST_CROP);
		} catch (Exception e) {
			// Any failure, including no crop activity being available, is reported by a toast.
			e.printStackTrace();
			showLongToast("无法裁剪照片");
		}
	}

	///////////////////////////////////////////////////////////////////////////
	// Handle selected image
	///////////////////////////////////////////////////////////////////////////

	/**
	 * 对应onActivityResult抽象方法，处理文件路径
	 * 
	 * @param filePath
	 */
	protected abstract void onMediaSelected(String filePath);

}
