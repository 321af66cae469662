/*
 * Binds the chat_minimalist_input_layout resource to nineteen typed fields under a LinearLayout
 * root. inflate loads the layout and passes its root to bind. bind resolves the children one id at
 * a time and builds the holder only when all of them exist. Unlike the classic input binding in
 * this package, the quote and reply bars here are plain layouts, and their close buttons, text
 * views and divider line are bound as separate fields that callers reach directly.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.component.inputedittext.TIMMentionEditText;
import com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.input.waveview.VoiceWaveView;

public final class ChatMinimalistInputLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * chatVoiceInput, a Button, and chatVoiceInputLayout, a FrameLayout, are bound separately, so a
   * caller can handle the container and the button independently.
   */
  @NonNull
  public final Button chatVoiceInput;

  @NonNull
  public final FrameLayout chatVoiceInputLayout;

  /**
   * The same TIMMentionEditText type that the classic input binding uses for its message field.
   */
  @NonNull
  public final TIMMentionEditText inputEditText;

  @NonNull
  public final ImageView inputFaceBtn;

  @NonNull
  public final ImageView inputImageBtn;

  @NonNull
  public final ImageView inputMoreBtn;

  @NonNull
  public final ImageView inputVoiceBtn;

  /**
   * A FrameLayout here but a RelativeLayout in the classic binding, so code written against one
   * binding's field type will not compile against the other.
   */
  @NonNull
  public final FrameLayout moreGroups;

  @NonNull
  public final ImageView quoteCloseBtn;

  /**
   * A plain LinearLayout; its text and close control are bound as quoteText and quoteCloseBtn.
   */
  @NonNull
  public final LinearLayout quotePreviewBar;

  @NonNull
  public final TextView quoteText;

  /**
   * A RelativeLayout whose name, text, line and close button are exposed through the four
   * replyPreviewBar fields that follow it.
   */
  @NonNull
  public final RelativeLayout replyPreviewBar;

  @NonNull
  public final ImageView replyPreviewBarCloseBtn;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View replyPreviewBarLine;

  @NonNull
  public final TextView replyPreviewBarName;

  @NonNull
  public final TextView replyPreviewBarText;

  @NonNull
  public final LinearLayout textInputLayout;

  @NonNull
  public final ImageView voiceDelete;

  /**
   * A VoiceWaveView from the minimalist waveview package; it is the last child that bind checks.
   */
  @NonNull
  public final VoiceWaveView voiceWaveView;

  /**
   * Private; only bind calls it, after all nineteen lookups succeed, passing the arguments in the
   * same order as the fields.
   */
  private ChatMinimalistInputLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button chatVoiceInput, @NonNull FrameLayout chatVoiceInputLayout,
      @NonNull TIMMentionEditText inputEditText, @NonNull ImageView inputFaceBtn,
      @NonNull ImageView inputImageBtn, @NonNull ImageView inputMoreBtn,
      @NonNull ImageView inputVoiceBtn, @NonNull FrameLayout moreGroups,
      @NonNull ImageView quoteCloseBtn, @NonNull LinearLayout quotePreviewBar,
      @NonNull TextView quoteText, @NonNull RelativeLayout replyPreviewBar,
      @NonNull ImageView replyPreviewBarCloseBtn, @NonNull View replyPreviewBarLine,
      @NonNull TextView replyPreviewBarName, @NonNull TextView replyPreviewBarText,
      @NonNull LinearLayout textInputLayout, @NonNull ImageView voiceDelete,
      @NonNull VoiceWaveView voiceWaveView) {
    this.rootView = rootView;
    this.chatVoiceInput = chatVoiceInput;
    this.chatVoiceInputLayout = chatVoiceInputLayout;
    this.inputEditText = inputEditText;
    this.inputFaceBtn = inputFaceBtn;
    this.inputImageBtn = inputImageBtn;
    this.inputMoreBtn = inputMoreBtn;
    this.inputVoiceBtn = inputVoiceBtn;
    this.moreGroups = moreGroups;
    this.quoteCloseBtn = quoteCloseBtn;
    this.quotePreviewBar = quotePreviewBar;
    this.quoteText = quoteText;
    this.replyPreviewBar = replyPreviewBar;
    this.replyPreviewBarCloseBtn = replyPreviewBarCloseBtn;
    this.replyPreviewBarLine = replyPreviewBarLine;
    this.replyPreviewBarName = replyPreviewBarName;
    this.replyPreviewBarText = replyPreviewBarText;
    this.textInputLayout = textInputLayout;
    this.voiceDelete = voiceDelete;
    this.voiceWaveView = voiceWaveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMinimalistInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMinimalistInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the new root rather than parent; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_minimalist_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMinimalistInputLayoutBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below with its id.
    int id;
    // Lookups follow the alphabetical order of the ids, from chat_voice_input to voice_wave_view.
    // If only voice_delete and voice_wave_view were missing, the error would name voice_delete.
    missingId: {
      id = R.id.chat_voice_input;
      Button chatVoiceInput = ViewBindings.findChildViewById(rootView, id);
      if (chatVoiceInput == null) {
        break missingId;
      }

      id = R.id.chat_voice_input_layout;
      FrameLayout chatVoiceInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatVoiceInputLayout == null) {
        break missingId;
      }

      id = R.id.input_edit_text;
      // A child under this id that is not a TIMMentionEditText fails here with ClassCastException
      // rather than with the missing-view error.
      TIMMentionEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.input_face_btn;
      ImageView inputFaceBtn = ViewBindings.findChildViewById(rootView, id);
      if (inputFaceBtn == null) {
        break missingId;
      }

      id = R.id.input_image_btn;
      ImageView inputImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (inputImageBtn == null) {
        break missingId;
      }

      id = R.id.input_more_btn;
      ImageView inputMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (inputMoreBtn == null) {
        break missingId;
      }

      id = R.id.input_voice_btn;
      ImageView inputVoiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (inputVoiceBtn == null) {
        break missingId;
      }

      id = R.id.more_groups;
      // Assigned to FrameLayout, so a layout that declares more_groups as another container type
      // fails this assignment with ClassCastException.
      FrameLayout moreGroups = ViewBindings.findChildViewById(rootView, id);
      if (moreGroups == null) {
        break missingId;
      }

      id = R.id.quote_close_btn;
      ImageView quoteCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (quoteCloseBtn == null) {
        break missingId;
      }

      id = R.id.quote_preview_bar;
      LinearLayout quotePreviewBar = ViewBindings.findChildViewById(rootView, id);
      if (quotePreviewBar == null) {
        break missingId;
      }

      id = R.id.quote_text;
      TextView quoteText = ViewBindings.findChildViewById(rootView, id);
      if (quoteText == null) {
        break missingId;
      }

      id = R.id.reply_preview_bar;
      RelativeLayout replyPreviewBar = ViewBindings.findChildViewById(rootView, id);
      if (replyPreviewBar == null) {
        break missingId;
      }

      id = R.id.reply_preview_bar_close_btn;
      ImageView replyPreviewBarCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (replyPreviewBarCloseBtn == null) {
        break missingId;
      }

      id = R.id.reply_preview_bar_line;
      // Declared as View, so a view of any type under reply_preview_bar_line passes this lookup.
      View replyPreviewBarLine = ViewBindings.findChildViewById(rootView, id);
      if (replyPreviewBarLine == null) {
        break missingId;
      }

      id = R.id.reply_preview_bar_name;
      TextView replyPreviewBarName = ViewBindings.findChildViewById(rootView, id);
      if (replyPreviewBarName == null) {
        break missingId;
      }

      id = R.id.reply_preview_bar_text;
      TextView replyPreviewBarText = ViewBindings.findChildViewById(rootView, id);
      if (replyPreviewBarText == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      LinearLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.voice_delete;
      ImageView voiceDelete = ViewBindings.findChildViewById(rootView, id);
      if (voiceDelete == null) {
        break missingId;
      }

      id = R.id.voice_wave_view;
      // The last check; reaching the constructor below means all nineteen ids were found.
      VoiceWaveView voiceWaveView = ViewBindings.findChildViewById(rootView, id);
      if (voiceWaveView == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes last, so a wrong root type is detected only after
      // every child lookup has passed.
      return new ChatMinimalistInputLayoutBinding((LinearLayout) rootView, chatVoiceInput,
          chatVoiceInputLayout, inputEditText, inputFaceBtn, inputImageBtn, inputMoreBtn,
          inputVoiceBtn, moreGroups, quoteCloseBtn, quotePreviewBar, quoteText, replyPreviewBar,
          replyPreviewBarCloseBtn, replyPreviewBarLine, replyPreviewBarName, replyPreviewBarText,
          textInputLayout, voiceDelete, voiceWaveView);
    }
    // id still holds the failed lookup; getResourceName expands it to the full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
