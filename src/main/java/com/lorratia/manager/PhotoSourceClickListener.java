/*
 * Turns a tap in a photo-source dialog into a call on the BaseMediaActivity passed to the
 * constructor. The dialog hands onClick the tapped item index, and the listener forwards it as
 * takePhoto or pickImage on that stored activity.
 */
package com.lorratia.manager;

import android.content.DialogInterface;

class PhotoSourceClickListener implements DialogInterface.OnClickListener {

    final BaseMediaActivity mActivity;

    PhotoSourceClickListener(BaseMediaActivity activity) {
        this.mActivity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Item index 0 starts a new photo capture and 1 picks an existing image. Any other index
        // is ignored.
        switch (which) {
        case 0:
            mActivity.takePhoto();
            
            break;
        case 1:
            mActivity.pickImage();
            break;
        default:
            break;
        }
    }

}
