/*
 * Downloads a list of files over HTTP on a background thread into the updater's destination
 * directory, can show a progress dialog, and hands the last result to the updater.
 * startThreadDownload builds a DownloadThread, posts the dialog through the Handler when asked,
 * then starts the thread. The thread fetches each URL in order, moves the progress bar through
 * Handler posts, then reports completion and dismisses the dialog. One static flag shared by every
 * thread lets the dialog callbacks stop a download.
 */
package com.alvinix.cisme.antivirus.update;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;

import androidx.appcompat.app.AppCompatActivity;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.ui.fragment.VirusDbUpdateDFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class ComodoDownloader {
	private static final String TAG = ComodoDownloader.class.getSimpleName();
	private final Handler mHandler;
	protected Context mContext;
	public static final int BUFFER_SIZE = 1024;
	private VirusDbUpdateDFragment mDlgProgress;
	private static final int TIMEOUT = 20000;
	/**
	 * Static, so one cancel stops every running DownloadThread; each run() sets it back to true at
	 * start. It is volatile so the download loop sees writes from the UI thread.
	 */
	private static volatile boolean isNotCanceled;
    private int updatePopupDialogType;

	public ComodoDownloader(Context context, Handler mHandler) {
		this.mContext = context;
		this.mHandler = mHandler;
        updatePopupDialogType = 0;
	}

	/**
	 * Returns false only when opening, reading or writing throws.
	 */
	public boolean copyFile(String srcFile, String destFile) {
		Log.i(TAG, "copy from: " + srcFile + " paste to: " + destFile);
		boolean isCopied = false;
		try {
			if (new File(srcFile).exists()) {
				try (InputStream inputStream = new FileInputStream(srcFile);
					 FileOutputStream fileOutputStream = new FileOutputStream(destFile)) {
					byte[] buffer = new byte[BUFFER_SIZE];
					int len;
					while ((len = inputStream.read(buffer)) != -1) {
						fileOutputStream.write(buffer, 0, len);
					}
					inputStream.close();
					fileOutputStream.flush();
					fileOutputStream.close();
				}
			}
			isCopied = true;
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return isCopied;
	}

	private void dismissProgressDlg() {
		// Posted to the Handler, and skipped if the dialog is not showing or the activity is
		// finishing. An IllegalArgumentException from dismiss is only logged.
		if (mHandler != null && mContext != null && mContext instanceof Activity) {
			mHandler.post(new Runnable() {
				public void run() {
					if (mDlgProgress != null) {
						if (mDlgProgress.getDialog() != null && mDlgProgress.getDialog().isShowing() && !((Activity) mContext).isFinishing()) {
							try {
								mDlgProgress.dismiss();
							} catch (IllegalArgumentException e) {
								Log.e(TAG, e.getMessage(), e);
							}
						}
					}
				}
			});
		}
	}

	private void showProgressDialog(Thread thread) {

		if (mHandler != null && mContext != null && mContext instanceof Activity) {

			// An old dialog that is still showing, or whose activity is finishing, is dismissed at
			// once, before the new one is posted.
			if (this.mDlgProgress != null && ((this.mDlgProgress.getDialog() != null && this.mDlgProgress.getDialog().isShowing()) || (mContext != null && ((Activity) mContext).isFinishing()))) {
				this.mDlgProgress.dismiss();
			}

			mHandler.post(new Runnable() {
				public void run() {
					mDlgProgress = VirusDbUpdateDFragment.newInstance(updatePopupDialogType, R.string.update, R.string.update_checking);
					// The thread is cast to both View.OnClickListener and DownloadThread, so it
					// must be a DownloadThread. The neutral button and the back press reach its
					// onClick, which cancels the download.
					mDlgProgress.setNeutralButton(R.string.cancel, (View.OnClickListener) thread);
					mDlgProgress.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "VirusDbUpdateDialog");
                    mDlgProgress.setOnBackListener((View.OnClickListener) thread);
					((DownloadThread) thread).setDlgProgress(mDlgProgress);
				}
			});
		}
	}

	class DownloadThread extends Thread implements View.OnClickListener, DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

		private final BaseUpdater updater;
		private final String[] url;
		private final String[] fileName;
		private final boolean showDialog;
		/**
		 * Replaced by setDlgProgress after the dialog is shown, so the thread may start before the
		 * dialog exists. Every use checks it for null.
		 */
		protected volatile VirusDbUpdateDFragment dlgProgress;

		public DownloadThread(String[] url, BaseUpdater updater, String[] fileNames, boolean showDialog, VirusDbUpdateDFragment dlgProgress) {

			if (url == null)
				this.url = new String[0];
			else
				this.url = Arrays.copyOf(url, url.length);

			this.updater = updater;

			if (fileNames == null)
				this.fileName = new String[0];
			else
				this.fileName = Arrays.copyOf(fileNames, fileNames.length);

			this.showDialog = showDialog;
			this.dlgProgress = dlgProgress;
		}

		/**
		 * Returns the written file. It returns null for a URL that is not http or https, a null
		 * stream, a directory that cannot be made, or a caught transfer error; errors from
		 * openConnection go up to run(). The path is plain string concatenation, so the
		 * destination dir must end with a separator.
		 */
		private File doDownloadTheFile(String url, String fileName) throws IOException {
			InputStream is = null;
			FileOutputStream fos = null;
			File downLoadedfile = null;
			if (URLUtil.isNetworkUrl(url)) {
				URL obj = new URL(url);
				HttpURLConnection httpConnection = (HttpURLConnection) obj.openConnection();
				try {
					httpConnection.setConnectTimeout(TIMEOUT);
					httpConnection.setReadTimeout(TIMEOUT);
					httpConnection.connect();
					is = httpConnection.getInputStream();

					if (is == null) {
						Log.e(TAG, "Stream is Null");
						return downLoadedfile;
					}

					int fileSize = httpConnection.getContentLength();
					// One percent of the content length. For example, 102400 bytes gives 1024.0,
					// so each full 1024-byte read moves the bar one step. An unknown length of -1
					// gives -0.01, so every read moves it.
					float smallest = ((float) fileSize) / 100.0f;
					int totalRead = 0;
					int nRead = 0;
					int loop = 0;
					byte[] buffer = new byte[BUFFER_SIZE];

					File folder = new File(updater.getDestinationDir());
					if (folder.mkdirs() || folder.isDirectory()) {
						downLoadedfile = new File(updater.getDestinationDir() + fileName);
						fos = new FileOutputStream(downLoadedfile);
					} else {
						return downLoadedfile;
					}

					// read until end of stream or until the download is canceled
					do {
						nRead = is.read(buffer);
						if (nRead <= 0) {
							Log.i(TAG, "File name : " + fileName + " from : " + url);
							break;
						}
						totalRead += nRead;
						fos.write(buffer, 0, nRead);

						if (updateProgressDialog(dlgProgress, totalRead, smallest)) {
							Log.i(TAG, "Update Process goes for " + loop++);
							// The reset makes totalRead count only the bytes read since the last
							// step.
							totalRead = 0;
						}
					} while (isNotCanceled);
					Log.i(TAG, "Exiting Download Thread...");
				} catch (Exception e) {
					// A caught error is reported as a timeout only while the download is not
					// canceled; either way the result is null.
					if (isNotCanceled)
						updater.onTimeOut();
					Log.e(TAG, e.getMessage(), e);
					downLoadedfile = null;
				} finally {
					if (is != null) {
						is.close();
					}
					if (fos != null) {
						fos.flush();
						fos.close();
					}
				}
			}
			return downLoadedfile;
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			isNotCanceled = false;
		}

		@Override
		public void onClick(View v) {
			isNotCanceled = false;
			dismissProgressDlg();
		}

		@Override
		public void onDismiss(DialogInterface dialog) {
			isNotCanceled = false;
		}

		@Override
		public void run() {
			try {
				File refPath = null;
				isNotCanceled = true;

				// download all the files one by one
				for (int i = 0; i < url.length; i++) {
					String url = this.url[i];
					// fileName needs at least as many entries as url. A shorter array throws here,
					// and the catch then only dismisses the dialog, with no completion callback.
					String fileName = this.fileName[i];
					Log.i(TAG, url + ", " + fileName + ", " + showDialog + isNotCanceled);
					// Each pass overwrites refPath, so the updater gets only the last URL's file,
					// which may be null.
					refPath = doDownloadTheFile(url, fileName);
				}

				// when download completed, its reference is passed 
				if (isNotCanceled) {
					updater.onDownloadCompleted(refPath, true);
				}

				setProgressDialogComplete();
				dismissProgressDlg();
			} catch (Exception e) {
				dismissProgressDlg();
				Log.e(TAG, e.getMessage(), e);
			}
		}

		public void setDlgProgress(VirusDbUpdateDFragment dlgProgress) {
			this.dlgProgress = dlgProgress;
		}

		private void setProgressDialogComplete() {
			if (mHandler != null && dlgProgress != null && dlgProgress.getProgressBar() != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						dlgProgress.getProgressBar().setProgress(100);
					}
				});
			}
		}

		private boolean updateProgressDialog(final VirusDbUpdateDFragment dlgProgress, final int totalRead, float smallest) {
			boolean isUpdate = false;
			// Steps only when the threshold is reached and the bar is below 75, leaving the rest
			// for setProgressDialogComplete. Returning true tells the caller to reset its count.
			if (mHandler != null && dlgProgress != null && totalRead >= smallest && dlgProgress.getProgressBar() != null && dlgProgress.getProgressBar().getProgress() < 75) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						dlgProgress.getProgressBar().incrementProgressBy(1);

					}
				});
				isUpdate = true;
			}
			return isUpdate;
		}

	}

	public void startThreadDownload(BaseUpdater updater, String[] fileInServer, String[] fileInDevice, int fileSize, boolean showDialog) {
		DownloadThread downloadThread = new DownloadThread(fileInServer, updater, fileInDevice, showDialog, mDlgProgress);
		if (showDialog) {
			showProgressDialog(downloadThread);
		}
		downloadThread.start();
	}

	/**
	 * Read only when showProgressDialog creates the dialog, so set it before startThreadDownload.
	 */
	public void setUpdatePopupDialogType(int dialogType) {

		this.updatePopupDialogType = dialogType;
	}
}
