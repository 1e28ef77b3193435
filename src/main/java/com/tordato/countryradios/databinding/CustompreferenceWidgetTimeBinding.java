package com.tordato.countryradios.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tordato.countryradios.fragments.ViewBindingUtils;
import com.tordato.radios.mx.R;

/**
 * Binding of the alarm's and sleep timer's widget (custompreference_widget_time): the time text and
 * the on/off switch, looked up in the preference's row.
 */
public final class CustompreferenceWidgetTimeBinding implements ViewBinding {
   public final View rootView;
   public final TextView custompreferenceWidgetTime;
   public final CompoundButton custompreferenceWidgetTimeSwitch;

   public CustompreferenceWidgetTimeBinding(View rootView, TextView custompreferenceWidgetTime, CompoundButton custompreferenceWidgetTimeSwitch) {
      this.rootView = rootView;
      this.custompreferenceWidgetTime = custompreferenceWidgetTime;
      this.custompreferenceWidgetTimeSwitch = custompreferenceWidgetTimeSwitch;
   }

   public static CustompreferenceWidgetTimeBinding bind(View view) {
      int id = R.id.custompreference_widget_time;
      TextView time = (TextView) ViewBindingUtils.findChildViewById(id, view);
      if (time != null) {
         id = R.id.custompreference_widget_time_switch;
         CompoundButton toggle = (CompoundButton) ViewBindingUtils.findChildViewById(id, view);
         if (toggle != null) {
            return new CustompreferenceWidgetTimeBinding(view, time, toggle);
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
