/*
 * Runs one of three unrelated bodies behind a single no-argument function, chosen by the variant
 * fixed at construction. Variant 0 reacts to a bundle given along with a SearchResultsFullFragment
 * and returns Unit; the other variants work on kotlin-reflect internal objects and return what
 * those build. owner and argument are Objects whose real types depend on the variant.
 */
package com.tordato.countryradios.fragments;

import android.os.Bundle;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.n;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.u;
import kotlin.reflect.jvm.internal.impl.descriptors.t;
import kotlin.reflect.jvm.internal.impl.storage.k;
import kotlin.reflect.jvm.internal.impl.types.G;
import kotlin.reflect.jvm.internal.impl.types.K;
import kotlin.reflect.jvm.internal.impl.types.U;

// Shared lambda body; the variant selects which one runs.
public final class BundleScopeLambda implements Function0 {
   public final int variant;
   public final Object argument;
   public final Object owner;

   /**
    * Fixes variant 0, with the fragment as owner and the bundle, which may be null, as argument.
    */
   public BundleScopeLambda(Bundle bundle, SearchResultsFullFragment fragment) {
      this.variant = 0;
      this.argument = bundle;
      this.owner = fragment;
   }

   /**
    * owner must be of the type the chosen variant casts to, or invoke throws ClassCastException.
    */
   public BundleScopeLambda(n owner, Object argument, int variant) {
      this.variant = variant;
      this.owner = owner;
      this.argument = argument;
   }

   @Override
   public final Object invoke() {
      switch(this.variant) {
      case 0: {
         Bundle bundle = (Bundle)this.argument;
         SearchResultsFullFragment fragment = (SearchResultsFullFragment)this.owner;
         // A null bundle goes to SearchResultsFullFragment.handleNoBundle instead of the call
         // chain on the fragment.
         if (bundle != null) {
            com.google.android.material.sidesheet.a_2.f(fragment).e();
         } else {
            SearchResultsFullFragment.handleNoBundle(fragment);
         }

         return Unit.INSTANCE;
      }
      case 1: {
         G.b.getClass();
         G attributes = G.c;
         K type = ((kotlin.reflect.jvm.internal.impl.descriptors.impl.h)this.owner).n();
         List list = Collections.EMPTY_LIST;
         NavGraphLambda scopeProvider = new NavGraphLambda(this, 8);
         kotlin.reflect.jvm.internal.impl.storage.b storage = k.e;
         return kotlin.reflect.jvm.internal.impl.types.d.r(list, new kotlin.reflect.jvm.internal.impl.resolve.scopes.j(storage, scopeProvider), attributes, type, false);
      }
      default: {
         kotlin.reflect.jvm.internal.impl.utils.f result = new kotlin.reflect.jvm.internal.impl.utils.f();
         // Maps each element of the owner's collection with argument into a new result, so an
         // empty collection yields an empty result.
         for (t descriptor : (Collection<t>)((u)this.owner).g()) {
            result.add(descriptor.c_4((U)this.argument));
         }

         return result;
      }
      }
   }
}
