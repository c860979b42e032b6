// Stand-in for pickphotoview (com.werb.pickphotoview), which no registry serves: only the members
// this app calls. It opens the picker screen (PickPhotoActivity); the picked files come back to the
// caller's onActivityResult under request code 21793.
package com.werb.pickphotoview;

import android.app.Activity;
import android.content.Intent;

public class PickPhotoView {

    public static final int PICK_CODE = 21793;

    public static class Builder {
        private final Activity activity;
        private int size = 1;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setPickPhotoSize(int size) {
            this.size = size;
            return this;
        }

        /** Look only: the picker uses the system chooser, which has its own. */
        public Builder setShowCamera(boolean show) {
            return this;
        }

        public Builder setSpanCount(int count) {
            return this;
        }

        public Builder setLightStatusBar(boolean light) {
            return this;
        }

        public Builder setStatusBarColor(String color) {
            return this;
        }

        public Builder setToolbarColor(String color) {
            return this;
        }

        public Builder setToolbarIconColor(String color) {
            return this;
        }

        public void start() {
            activity.startActivityForResult(new Intent(activity, PickPhotoActivity.class).putExtra("size", size), PICK_CODE);
        }
    }
}
