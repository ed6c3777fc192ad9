/*
 * Sends Volley string requests to a server and reports each outcome through a ResponseCallback,
 * passing the endpoint back as the type so one callback can tell requests apart. A reply counts as
 * success only when its JSON has code 1, and then its data field is handed on. Any other code also
 * opens a blocking dialog whose button relaunches LoadingActivity. The single shared instance
 * holds a flag so that many failing replies produce only one dialog until that button is pressed.
 */
package com.teldanix.ganeshchaturthiphotoframe;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.teldanix.ganeshchaturthiphotoframe.ui.activity.LoadingActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import common.util.Prefs;
import common.util.UiHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerApi {
    /**
     * Lazily created by getInstance; every caller shares it and its canShowErrorDialog flag.
     */
    private static ServerApi instance;
    /**
     * Cleared when the error dialog opens and set again only by the dialog's button, so later
     * non-1 replies skip the dialog in the meantime.
     */
    boolean canShowErrorDialog = true;

    public static ServerApi getInstance() {
        if (instance == null)
            instance = new ServerApi();
        return instance;
    }

    /**
     * The base bodies throw a NullPointerException, so any subclass passed to sendRequest must
     * override both methods.
     */
    public static class ResponseCallback {
        public void onSuccess(String response, String type) {
            throw null;
        }

        public void onFailure(String response, String type) {
            throw null;
        }
    }

    void showNoInternetDialog(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.no_internet_dialog);
        // Not cancelable, so the user can leave the dialog only through the restart button.
        dialog.setCancelable(false);

        if (dialog.getWindow() != null)
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTransition;
        Button btnretry = dialog.findViewById(R.id.btnretry);
        ((TextView) dialog.findViewById(R.id.txtDescription)).setText(context.getResources().getString(R.string.server_error));
        btnretry.setText(context.getResources().getString(R.string.restart_app));
        UiHelper.styleButton(context, btnretry);
        btnretry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-armed before the restart so that a failing reply after relaunch can show the
                // dialog again.
                canShowErrorDialog = true;
                dialog.dismiss();

                Intent intent = new Intent(context, LoadingActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity;
                // CLEAR_TOP drops any activities above an existing LoadingActivity in its task.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            }
        });
        dialog.show();
    }

    /**
     * The address is plain concatenation of url and endpoint, and the request goes on a new queue
     * built from context for this call alone.
     */
    public void sendRequest(Context context, final int method, String url, final String endpoint, final Map<String, String> params, ResponseCallback callback) {
        Request<String> request = new StringRequest(method, url + endpoint,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt and getString throw JSONException when a key is missing or
                            // has the wrong type, which routes to the catch branch: failure is
                            // reported, but no dialog is shown.
                            int code = jsonObject.getInt("code");
                            String data = jsonObject.getString("data");
                            String message = jsonObject.getString("message");

                            // Only the exact value 1 is success; for example, code 0 or 2 both end
                            // in onFailure with an empty string and may open the dialog.
                            if (code == 1) {
                                callback.onSuccess(data, endpoint);
                            } else {
                                callback.onFailure("", endpoint);
                                if (canShowErrorDialog) {
                                    canShowErrorDialog = false;
                                    showNoInternetDialog(context);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onFailure("", endpoint);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network errors, timeouts and HTTP error statuses come here and only
                        // report failure; no dialog is shown on this path.
                        callback.onFailure("", endpoint);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                String key = Prefs.getString(AppConfig.apiKeyName, "");
                headers.put("Api-key", key);
                // The header map is used only when a stored key exists; with no key, the default
                // headers from Volley are sent instead.
                if (!key.equals(""))
                    return headers;
                return super.getHeaders();
            }

            @Override
            protected Map<String, String> getParams() {
                // Parameters are sent only when method is POST and params is non-null. Otherwise none
                // are sent.
                if (method == Request.Method.POST) {
                    if (params != null)
                        return params;
                }
                return null;
            }
        };
        // Caching is off so every call reaches the server; the retry policy starts with a 5000 ms
        // timeout and allows 2 retries with backoff multiplier 1.
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 2, 1));
        Volley.newRequestQueue(context).add(request);
    }
}
