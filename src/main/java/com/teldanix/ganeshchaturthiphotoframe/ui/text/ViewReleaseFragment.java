/*
 * A Fragment whose onDestroyView passes its root view to ViewUnbinder.unbind before calling super.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.text;

import androidx.fragment.app.Fragment;

public class ViewReleaseFragment extends Fragment{
    @Override
    public void onDestroyView() {
        common.views.ViewUnbinder.unbind(getView());
        super.onDestroyView();
    }
}
