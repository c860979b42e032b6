/*
 * Fragment that inflates the group-invite layout once, caches it in perlayout, and detaches it
 * from any old parent before returning it. Only the image view is looked up; no events or data
 * loading are attached.
 */
package com.nortalor.insbuykeep.fragment.me.team.invited;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyFragment;

public class TeamInvitedGroupFragment extends BaseInsbuyFragment {
    private View perlayout;
    private ImageView img_main_team_insbuy;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The layout is inflated once and reused across view recreations; removeView below keeps
        // the same view from being added to two parents.
        if (perlayout == null) {
            perlayout = inflater.inflate(R.layout.fragment_message_group_invite_wechat, null);
        }
        ViewGroup parent = (ViewGroup) perlayout.getParent();
        if (parent != null) {
            parent.removeView(perlayout);
        }
        initViews(perlayout);
        initEvents();
        return perlayout;
    }

    @Override
    public void initViews(View view) {
        img_main_team_insbuy = (ImageView) view.findViewById(R.id.img_main_team_insbuy);
    }

    @Override
    public void initEvents() {
    }
}
