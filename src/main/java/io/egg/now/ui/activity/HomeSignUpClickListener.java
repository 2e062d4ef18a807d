package io.egg.now.ui.activity;

import android.content.Context;
import android.view.View;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
final class HomeSignUpClickListener implements View.OnClickListener {
    final HomeActivity_ activity;

    @Override
    public final void onClick(View v) {
        // Cast to Context so the Context form of intentBuilder is used.
        SignUpActivity_.intentBuilder((Context) activity).start();
    }
}
