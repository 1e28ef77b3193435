package com.tordato.countryradios.fragments;

import com.tordato.countryradios.screens.locals.LocalsProxyFragment;
import com.tordato.countryradios.screens.podcasts.PodcastsFragment;
import com.tordato.countryradios.screens.regions.RegionsListFragment;
import com.tordato.countryradios.screens.search.SearchFragment;
import com.tordato.countryradios.screens.search.SearchResultsShortFragment;
import com.tordato.countryradios.screens.world.bycountry.WorldPlayablesByCountryFragment;
import com.tordato.countryradios.screens.world.bygenre.WorldPlayablesByGenreFragment;
import com.tordato.radios.mx.R;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.q;

// Shared lambda body; the variant selects which one runs.
public final class NavGraphLambda implements Function0 {
   public final int variant;
   public final Object target;

   public NavGraphLambda(Object target, int variant) {
      this.variant = variant;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      // Variants 0 to 7 cast target to a specific fragment type. A target of the wrong type throws
      // ClassCastException.
      switch(this.variant) {
      case 0:
         // The search screens (variants 0, 4 and 5) resolve cr_nav_search_graph; variants 1 to 3,
         // 6 and 7 resolve cr_nav_graph_main.
         return com.google.android.material.sidesheet.a_2.f((SearchResultsFullFragment)this.target).b_4.e(R.id.cr_nav_search_graph);
      case 1:
         return com.google.android.material.sidesheet.a_2.f((LocalsProxyFragment)this.target).b_4.e(R.id.cr_nav_graph_main);
      case 2:
         return com.google.android.material.sidesheet.a_2.f((PodcastsFragment)this.target).b_4.e(R.id.cr_nav_graph_main);
      case 3:
         return com.google.android.material.sidesheet.a_2.f((RegionsListFragment)this.target).b_4.e(R.id.cr_nav_graph_main);
      case 4:
         return com.google.android.material.sidesheet.a_2.f((SearchFragment)this.target).b_4.e(R.id.cr_nav_search_graph);
      case 5:
         return com.google.android.material.sidesheet.a_2.f((SearchResultsShortFragment)this.target).b_4.e(R.id.cr_nav_search_graph);
      case 6:
         return com.google.android.material.sidesheet.a_2.f((WorldPlayablesByCountryFragment)this.target).b_4.e(R.id.cr_nav_graph_main);
      case 7:
         return com.google.android.material.sidesheet.a_2.f((WorldPlayablesByGenreFragment)this.target).b_4.e(R.id.cr_nav_graph_main);
      case 8: {
         BundleScopeLambda scopeLambda = (BundleScopeLambda)this.target;
         // target must be a BundleScopeLambda whose argument holds the name and whose owner holds
         // the descriptor, as BundleScopeLambda variant 1 sets up.
         return kotlin.jvm.a_2.d("Scope for type parameter " + ((kotlin.reflect.jvm.internal.impl.name.f)scopeLambda.argument).b(), ((kotlin.reflect.jvm.internal.impl.descriptors.impl.h)scopeLambda.owner).getUpperBounds());
      }
      case 9: {
         q descriptor = (q)this.target;
         descriptor.getClass();
         // A HashSet, so an item returned by both lookups for the same name is kept only once.
         Collection collection = new HashSet<>();
         for (kotlin.reflect.jvm.internal.impl.name.f name : (Set<kotlin.reflect.jvm.internal.impl.name.f>)descriptor.e.i.invoke()) {
            // A null name is not skipped: if q.h(5) returns, throw null raises
            // NullPointerException and ends the whole collection.
            if (name == null) {
               q.h(5);
               throw null;
            }

            collection.addAll((Collection)descriptor.b.invoke(name));
            collection.addAll((Collection)descriptor.c.invoke(name));
         }

         return collection;
      }
      default:
         // Any other variant returns target unchanged, so target must be a List.
         return (List)this.target;
      }
   }
}
