package com.tordato.countryradios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tordato.countryradios.fragments.ViewBindingUtils;
import com.tordato.radios.mx.R;

/** Binding of the data-collection warning (dialog_data_collection_warning). */
public final class DialogDataCollectionWarningBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final TextView subtitle;
   public final TextView message;
   public final Button btnClose;
   public final Button btnContinue;

   public DialogDataCollectionWarningBinding(LinearLayout rootView, TextView subtitle, TextView message, Button btnClose, Button btnContinue) {
      this.rootView = rootView;
      this.subtitle = subtitle;
      this.message = message;
      this.btnClose = btnClose;
      this.btnContinue = btnContinue;
   }

   public static DialogDataCollectionWarningBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.dialog_data_collection_warning, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      int id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindingUtils.findChildViewById(id, view);
      if (subtitle != null) {
         id = R.id.message;
         TextView message = (TextView) ViewBindingUtils.findChildViewById(id, view);
         if (message != null) {
            id = R.id.btn_close;
            Button btnClose = (Button) ViewBindingUtils.findChildViewById(id, view);
            if (btnClose != null) {
               id = R.id.btn_continue;
               Button btnContinue = (Button) ViewBindingUtils.findChildViewById(id, view);
               if (btnContinue != null) {
                  return new DialogDataCollectionWarningBinding((LinearLayout) view, subtitle, message, btnClose, btnContinue);
               }
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
