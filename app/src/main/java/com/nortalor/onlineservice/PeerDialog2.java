/*
 * Support-library version of the peer chooser: names come from the "Peers" argument, and a tap
 * starts ChatActivity with the chosen peer's id under PeerId.
 */
package com.nortalor.onlineservice;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.moor.imkf.model.entity.Peer;

import java.util.List;

/**
 * 选择客服：参数 Peers 为客服列表，点选后进入该客服的会话
 */
public class PeerDialog2 extends DialogFragment {

    @Override
    @SuppressWarnings("unchecked")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Needs the "Peers" argument; a missing one leaves peers null and the dialog cannot be
        // built.
        final List<Peer> peers = (List<Peer>) getArguments().getSerializable("Peers");
        // Index i of names matches index i of peers, which lets which select the Peer.
        String[] names = new String[peers.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = peers.get(i).getName();
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle("选择客服")
                .setItems(names, (dialog, which) -> {
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtra("PeerId", peers.get(which).getId());
                    startActivity(intent);
                })
                .create();
    }
}
