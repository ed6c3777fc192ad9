/*
 * Edits one TextOverlay: typing in the EditText is mirrored into a preview TextView, a grid of
 * asset fonts sets the typeface, and a colour dialog sets the colour. The overlay comes from the
 * "text_data" argument or is created centred on screen, and font and colour choices are written
 * into it as they happen. OK rejects empty or placeholder text, otherwise stores the text, clears
 * both fields, hides the keyboard, clears EditState.editCancelled and passes the same overlay to
 * the listener. Cancel sets that flag and calls onCancel.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.text;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import common.util.AppLogger;
import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.canvas.EditState;
import com.teldanix.ganeshchaturthiphotoframe.canvas.FontListAdapter;
import com.teldanix.ganeshchaturthiphotoframe.canvas.TextOverlay;
import com.teldanix.ganeshchaturthiphotoframe.canvas.TypefaceLoader;

import java.io.IOException;
import java.util.ArrayList;

import yuku.ambilwarna.AmbilWarnaDialog;

public class FontFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onCreateView and again in onActivityCreated; the OK branch re-reads it if it is null.
     */
    Activity activity;
    /**
     * Kept as a field so onDestroy can release its typeface array.
     */
    com.teldanix.ganeshchaturthiphotoframe.canvas.FontListAdapter fontAdapter;
    EditText textInput;
    FontListener listener;
    /**
     * Edited in place by the colour dialog, the font grid and OK, then handed to the listener as
     * the same instance.
     */
    com.teldanix.ganeshchaturthiphotoframe.canvas.TextOverlay textData;
    TextView previewView;
    /**
     * Starting colour of the picker, set to the white colour resource in onCreateView.
     */
    private int defaultColor;
    /**
     * Holds "fonts/" plus each file name under the fonts asset folder; a grid position indexes
     * into it.
     */
    private ArrayList<String> fontPaths = new ArrayList<>();

    private void showColorPicker(boolean supportsAlpha) {
        // When the host activity is finishing, the method returns without building or showing the
        // dialog.
        if (getActivity().isFinishing()) {
            return;
        }
        // onClick passes true for supportsAlpha.
        AmbilWarnaDialog colorPicker = new AmbilWarnaDialog(getActivity(), defaultColor, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                // The chosen colour goes to both the preview and the overlay paint so they match;
                // cancelling leaves both unchanged.
                previewView.setTextColor(color);
                textData.paint.setColor(color);
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }
        });

        colorPicker.show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = getActivity();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view; every listener set in onCreateView routes
        // here.
        switch (v.getId()) {
            case R.id.textview_font:
                textInput.requestFocusFromTouch();
                InputMethodManager lManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                lManager.showSoftInput(textInput, 0);
                String text = previewView.getText().toString();
                // A case-insensitive placeholder match clears the input instead of copying the
                // placeholder. For example, preview "Hello" fills the input with "Hello" and puts
                // the cursor at 5.
                if (text.compareToIgnoreCase("Preview Text") != 0)
                {
                    textInput.setText(text);
                    textInput.setSelection(textInput.getText().length());
                }
                else
                {
                    textInput.setText("");
                }
                // Simulate a tap on the input so the keyboard attaches to it
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 200 ms later. Both events use coordinates (0,0), which can move the
                        // cursor to the start, so the next lines set it back to the end.
                        textInput.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
                        textInput.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
                        textInput.setSelection(textInput.getText().length());
                    }
                }, 200);

                break;
            case R.id.button_font_ok:
                String text1 = previewView.getText().toString();
                // The toast is centred on screen with half its default offsets, and the method
                // returns without touching the overlay or the listener.
                if (text1.compareToIgnoreCase("Preview Text") == 0 || text1.length() == 0) {
                    if (activity == null) activity = getActivity();
                    Toast toast = Toast.makeText(activity,getString(R.string.canvas_text_enter_text),Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
                    toast.show();
                    return;
                }

                if (text1.length() == 0) {
                    textData.text = "Preview Text";
                } else {
                    textData.text = text1;
                    // Calls setFont with the overlay's own current font path and the activity.
                    textData.setFont(textData.getFontPath(), activity);
                }
                // Clearing the input fires the watcher, which sets the preview to "Preview Text";
                // the next line then overwrites that with "".
                textInput.setText("");
                previewView.setText("");
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
                if (listener != null) {
                    // The static flag is cleared before onConfirm, so the listener reads false.
                    EditState.editCancelled = false;
                    listener.onConfirm(textData);
                } else {
                    Toast.makeText(getActivity(), R.string.value_null, Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.button_font_cancel:
                // Set before onCancel, so the listener reads true.
                EditState.editCancelled = true;
                if (listener != null) {
                    listener.onCancel();
                }
                break;

            case R.id.button_text_color:
                // Last case, so the missing break causes no fall-through.
                showColorPicker(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_font, container, false);
        activity = getActivity();

        Bundle args = getArguments();
        // The picker's starting colour is reset to white each time the view is created.
        defaultColor = ContextCompat.getColor(getActivity(), R.color.white);
        if (args != null)
            textData = (TextOverlay)args.getSerializable("text_data");
        try {
            AssetManager assetManager = getActivity().getAssets();
            // On IOException the trace is printed and fontPaths keeps whatever it already holds.
            String[] fileList = assetManager.list("fonts");
            for (String s : fileList)
                fontPaths.add("fonts/" + s);
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        previewView = view.findViewById(R.id.textview_font);
        previewView.setPaintFlags(previewView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        previewView.setOnClickListener(this);

        textInput = view.findViewById(R.id.edittext_font);
        textInput.setInputType(textInput.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_FILTER);
        textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty input shows the placeholder in the preview; any other text is copied
                // across as is.
                if (s.toString().compareToIgnoreCase("") != 0)
                    previewView.setText(s.toString());
                else
                    previewView.setText("Preview Text");
                // The cursor is forced to the end on every change and again in afterTextChanged.
                textInput.setSelection(textInput.getText().length());
            }
            @Override
            public void afterTextChanged(Editable s) {
                textInput.setSelection(textInput.getText().length());
            }
        });

        textInput.setFocusableInTouchMode(true);

        // Without an overlay, a new one is built at the dimen font size. Its placeholder is
        // centred using integer halves of the text bounds; for example, width 1080 and bounds 301
        // wide give posX = 540 - 150 = 390.
        if(textData == null)
        {
            textData = new TextOverlay(activity.getResources().getDimension(R.dimen.myFontSize));

            // Center the placeholder text on screen
            float w = getResources().getDisplayMetrics().widthPixels;
            float h = (getResources().getDisplayMetrics().heightPixels);
            Rect bounds = new Rect();
            String text = "Preview Text";
            textData.paint.getTextBounds(text, 0, text.length(), bounds);
            textData.posX = w/2 - bounds.width()/2;
            textData.posY = h/2 - bounds.height()/2;
            AppLogger.log("FontFragment", "textData==null");
            textInput.setText("");
            previewView.setText(getString(R.string.preview_text));
        }
        else
        {
            // Placeholder text is not copied into the input, so the user starts from an empty
            // field.
            if (!textData.text.equals("Preview Text")) {
                textInput.setText(textData.text, TextView.BufferType.EDITABLE);
            }
            AppLogger.log("FontFragment", textData.text);
            previewView.setTextColor(textData.paint.getColor());
            previewView.setText(textData.text);
            // The stored font is applied only when a path is set and TypefaceLoader returns a
            // typeface; otherwise the preview keeps its default.
            if (textData.getFontPath() != null) {
                Typeface typeface = TypefaceLoader.load(activity, textData.getFontPath());
                if (typeface != null) {
                    previewView.setTypeface(typeface);
                }
            }
        }
        AppLogger.log("FontFragment", previewView.getText().toString());
        AppLogger.log("FontFragment", textData.text);
        AppLogger.log("FontFragment", textInput.getText().toString());

        GridView fontGallery = view.findViewById(R.id.gridview_font);
        fontAdapter = new FontListAdapter(activity, R.layout.row_grid, fontPaths);

        fontGallery.setAdapter(fontAdapter);
        fontGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, final long id) {

                // The same asset path is set on the preview and stored on the overlay through
                // setFont.
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), fontPaths.get(position));
                if (typeface != null)
                    previewView.setTypeface(typeface);
                textData.setFont(fontPaths.get(position), activity);
            }
        });


        // All three buttons are handled by onClick.
        view.findViewById(R.id.button_text_color).setOnClickListener(this);
        view.findViewById(R.id.button_font_ok).setOnClickListener(this);
        view.findViewById(R.id.button_font_cancel).setOnClickListener(this);

        return view;

    }

    @Override
    public void onDestroy() {
        // Each cached typeface slot and then the array itself are set to null before
        // super.onDestroy.
        if (fontAdapter != null) {
            if (fontAdapter.typefaces != null) {
                for (int i = 0, count = fontAdapter.typefaces.length; i < count; ++i)
                    fontAdapter.typefaces[i] = null;
            }
            fontAdapter.typefaces = null;
        }

        super.onDestroy();
    }


    /**
     * Set this before the user taps OK; a null listener makes OK show only the value_null toast and
     * cancel tell no one.
     */
    public void setListener(FontListener listener) {
        this.listener = listener;
    }

    /**
     * onConfirm receives the same overlay instance this fragment edited; onCancel carries no data.
     */
    public interface FontListener {
        void onConfirm(TextOverlay textData);
        void onCancel();
    }
}
