/*
 * Shows an update dialog built from an UpdateResponse passed in through newInstance, and starts
 * the download when the user confirms. A force-update value of "0" marks an optional update:
 * confirming dismisses the dialog and downloads with loadInService true, and a dismissal notifies
 * the OnDialogDismissListener. Any other value means a forced update: confirming swaps the buttons
 * for the progress layout and downloads with loadInService false. In that case cancel, exit or any
 * dismissal finishes the activity, and a dismissal also stops the download. Progress reaches this
 * fragment from DownLoadFileUtils through a DownloadProgressListener that holds it.
 */
package com.cyvovo.tv.ui.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvovo.tv.R;
import com.cyvovo.tv.http.response.UpdateResponse;
import com.cyvovo.tv.utils.AlertUtils;
import com.cyvovo.tv.utils.DownLoadFileUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import unnamed.DownloadProgressListener;

public class UpDateFragment extends DialogFragment implements
        View.OnClickListener {

    /**
     * 弹出 更新详情
     */
    private TextView descriptionView;
    /**
     * 更新 操作
     */
    private Button confirmButton, cancelButton, exitButton;
    private UpdateResponse updateInfo;
    private LinearLayout actionLayout;
    /**
     * 进度条 layout
     */
    private LinearLayout progressLayout;
    private ProgressBar progressBar;
    /**
     * 显示进度百分比
     */
    private TextView progressText;
    private DownLoadFileUtils downloader;

    private OnDialogDismissListener dismissListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the "updateInfo" argument, so instances must be made with newInstance or carry
        // the same key.
        updateInfo = (UpdateResponse) getArguments().getSerializable("updateInfo");
        setStyle(DialogFragment.STYLE_NO_TITLE,
                R.style.up_date_dialog_style);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_up_date_lay, container,
                false);

        descriptionView = (TextView) view
                .findViewById(R.id.updata_description);
        confirmButton = (Button) view.findViewById(R.id.confirm);
        cancelButton = (Button) view.findViewById(R.id.cancel);
        exitButton = (Button) view.findViewById(R.id.exit);

        actionLayout = (LinearLayout) view.findViewById(R.id.updata_action_lay);
        progressLayout = (LinearLayout) view.findViewById(R.id.updata_process_lay);

        progressText = (TextView) view.findViewById(R.id.updata_progress);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);

        // 透明背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The back key and outside touches do not cancel the dialog.
        setCancelable(false);


        // 处理更新描述
        String description[] = updateInfo.getVersiondescription().split("；");
        StringBuffer sb = new StringBuffer();
        if (description != null) {
            for (int i = 0; i < description.length; i++) {
                if (i != (description.length - 1)) {
                    sb.append(description[i].trim() + '\n');
                } else {
                    sb.append(description[i].trim());
                }
            }
            descriptionView.setText(sb);
        }

        confirmButton.requestFocus();
        // A downloader set through setDownLoadFileUtils before this point is kept; one set later
        // does not get the progress listener attached below.
        if (downloader == null) {// 由系统重建时没有传入下载器
            downloader = new DownLoadFileUtils();
        }
        downloader.setOnDownLoadProgressListener(new DownloadProgressListener(this));

    }

    public static TextView getProgressText(UpDateFragment fragment) {
        return fragment.progressText;
    }

    public void setDownLoadFileUtils(DownLoadFileUtils dlfu) {
        downloader = dlfu;
    }

    public static UpDateFragment newInstance(UpdateResponse ur) {

        UpDateFragment udf = new UpDateFragment();
        Bundle args = new Bundle();
        args.putSerializable("updateInfo", ur);
        udf.setArguments(args);
        return udf;

    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {

            // Only the exact string "0" means optional; a null force-update value takes the forced
            // branch.
            if ("0".equals(updateInfo.getForceupdate())) {// 非强制更新
                AlertUtils.alert(getActivity(), "正在下载最新版本…");
                dismiss();
                startDownload(true);
            } else {
                // For a forced update the dialog stays open, the buttons give way to the progress
                // layout and focus moves to the exit button.
                actionLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                exitButton.requestFocus();

                startDownload(false);
            }

        } else if (v == cancelButton) {
            if ("0".equals(updateInfo.getForceupdate())) {
                dismiss();
            } else {
                getActivity().finish();
            }

        } else {// 退出按钮
            getActivity().finish();
        }
    }

    /**
     * 开始下载
     */
    private void startDownload(boolean loadInService) {
        downloader.downLoad(getActivity(), loadInService, encodeUrl(updateInfo
                .getUpdateurl()));
    }

    /**
     * 處理url中中文
     */
    private String encodeUrl(String url) {
        String[] result = url.split("/");
        for (int i = 1; i < result.length; i++) {
            try {
                result[i] = URLEncoder.encode(result[i], "GB2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            result[0] = (result[0] + "/" + result[i]);
        }
        result[0] = result[0].replaceAll("\\+", "%20");

        return result[0];
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // A null updateInfo is treated as forced.
        if (updateInfo != null && "0".equals(updateInfo.getForceupdate())) {// 非强制更新
            if (dismissListener != null) {
                dismissListener.onDialogDismiss();
            }
        } else {
            if (downloader != null) {
                downloader.stopDownLoad();
            }
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * 监听 dialog dissmiss
     */
    public void setDialogDismissListener(OnDialogDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * 更新进度
     */
    public void updateProgress(int progress, int maxProgress) {
        progressBar.setProgress(progress);
        progressBar.setMax(maxProgress);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getView() != null) {
        }
    }

    /**
     * Called from onDismiss only for optional updates.
     */
    public interface OnDialogDismissListener {
        public void onDialogDismiss();

    }
}
