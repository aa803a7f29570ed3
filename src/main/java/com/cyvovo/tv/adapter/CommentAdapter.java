/*
 * Turns a list of comment records into rows, one per comment, with the user image loaded by the
 * image loader the caller supplies. Rows are recycled without a holder, so every binding looks up
 * each child view again by id.
 */
package com.cyvovo.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvovo.tv.R;
import com.cyvovo.tv.http.response.CommentListResponse;

import java.util.ArrayList;

/**
 * Adapter for comment rows: the user's image, name and level, the comment, its time and score.
 */
public class CommentAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CommentListResponse.CommentInfo> comments;
    private ImageLoader imageLoader;

    public CommentAdapter(Context context, ArrayList<CommentListResponse.CommentInfo> comments,
                          ImageLoader imageLoader) {
        this.context = context;
        this.comments = comments;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a newly inflated row gets the fixed-height layout params; a recycled row keeps the
        // ones it was already given.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_item, null);
            // The grid sizes its rows from the item's layout params.
            convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    context.getResources().getDimensionPixelSize(R.dimen.comment_item_height)));
        }
        // User name and level are joined with two spaces, as are the time and the score label. A
        // null field shows as the text "null" through string concatenation.
        CommentListResponse.CommentInfo comment = comments.get(position);
        ((TextView) convertView.findViewById(R.id.comment_user)).setText(
                comment.getUserName() + "  " + comment.getUserLevelName());
        ((TextView) convertView.findViewById(R.id.comment_content)).setText(comment.getDisplayContent());
        ((TextView) convertView.findViewById(R.id.comment_time)).setText(
                comment.getCreateAt() + "  评分：" + comment.getScore());
        // The user image URL is used as given, with no prefix added, and the loader fills this
        // row's image view.
        imageLoader.displayImage(comment.getUserImage(), (ImageView) convertView.findViewById(R.id.comment_user_image));
        return convertView;
    }

}
