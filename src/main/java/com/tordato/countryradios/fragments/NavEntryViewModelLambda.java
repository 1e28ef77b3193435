/*
 * Supplies view-model inputs from a navigation back-stack entry: invoke resolves the held Lazy and
 * returns either the entry's view-model store or its default creation extras. Because the Lazy is
 * resolved inside invoke, the entry is only obtained when a view model is first needed, and the
 * Lazy keeps that entry for later calls.
 */
package com.tordato.countryradios.fragments;

import androidx.navigation.NavBackStackEntry;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

// Even variants return the entry's view model store, odd ones its creation extras.
public final class NavEntryViewModelLambda implements Function0 {
   public final int variant;
   public final Lazy backStackEntry;

   public NavEntryViewModelLambda(Lazy backStackEntry, int variant) {
      this.variant = variant;
      this.backStackEntry = backStackEntry;
   }

   @Override
   public final Object invoke() {
      switch(this.variant) {
      case 0:
         // The Lazy must yield a NavBackStackEntry; any other value throws ClassCastException
         // here.
         return ((NavBackStackEntry)this.backStackEntry.getValue()).getViewModelStore();
      case 1:
         return ((NavBackStackEntry)this.backStackEntry.getValue()).getDefaultViewModelCreationExtras();
      case 2:
         return ((NavBackStackEntry)this.backStackEntry.getValue()).getViewModelStore();
      case 3:
         return ((NavBackStackEntry)this.backStackEntry.getValue()).getDefaultViewModelCreationExtras();
      case 4:
         return ((NavBackStackEntry)this.backStackEntry.getValue()).getViewModelStore();
      case 5:
         return ((NavBackStackEntry)this.backStackEntry.getValue()).getDefaultViewModelCreationExtras();
      case 6:
         return ((NavBackStackEntry)this.backStackEntry.getValue()).getViewModelStore();
      case 7:
         return ((NavBackStackEntry)this.backStackEntry.getValue()).getDefaultViewModelCreationExtras();
      case 8:
         return ((NavBackStackEntry)this.backStackEntry.getValue()).getViewModelStore();
      case 9:
         return ((NavBackStackEntry)this.backStackEntry.getValue()).getDefaultViewModelCreationExtras();
      case 10:
         return ((NavBackStackEntry)this.backStackEntry.getValue()).getViewModelStore();
      case 11:
         return ((NavBackStackEntry)this.backStackEntry.getValue()).getDefaultViewModelCreationExtras();
      case 12:
         return ((NavBackStackEntry)this.backStackEntry.getValue()).getViewModelStore();
      case 13:
         return ((NavBackStackEntry)this.backStackEntry.getValue()).getDefaultViewModelCreationExtras();
      case 14:
         return ((NavBackStackEntry)this.backStackEntry.getValue()).getViewModelStore();
      // default also catches values above 14 and below 0, so variant 16 or -2 gets the creation
      // extras even though it is even.
      default:
         return ((NavBackStackEntry)this.backStackEntry.getValue()).getDefaultViewModelCreationExtras();
      }
   }
}
