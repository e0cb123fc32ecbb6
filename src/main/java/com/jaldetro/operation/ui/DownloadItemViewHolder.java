/*
 * Holds the widgets of one download list row, found once when DownloadListAdapter inflates the row
 * and kept in its tag so recycled rows skip the lookups.
 */
package com.jaldetro.operation.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class DownloadItemViewHolder {

    DownloadItemViewHolder(DownloadManagerActivity download) {
        this.download = download;
    }

    TextView title;

    TextView subtitle;

    TextView contentTitle;

    Button actionButton;

    Button deleteButton;

    ImageView icon;

    ProgressBar progressBar;

    TextView progressText;

    final DownloadManagerActivity download;
}
