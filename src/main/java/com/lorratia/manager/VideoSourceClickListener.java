/*
 * Turns a tap in a video-source dialog into a call on the BaseMediaActivity passed to the
 * constructor. The dialog hands onClick the tapped item index, and the listener forwards it as
 * recordVideo or pickVideo on that stored activity.
 */
package com.lorratia.manager;

import android.content.DialogInterface;

class VideoSourceClickListener implements DialogInterface.OnClickListener {
    final BaseMediaActivity mActivity;

    VideoSourceClickListener(BaseMediaActivity activity) {
        this.mActivity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Item index 0 records a new video and 1 picks an existing one. Any other index does
        // nothing.
        switch (which) {
        case 0:
            mActivity.recordVideo();
            
            break;
        case 1:
            mActivity.pickVideo();
            break;
        default:
            break;
        }
    }

}
