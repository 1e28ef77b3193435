/*
 * Looks up the back-stack entry of a navigation graph for one of several screens, picked by the
 * variant: the search screens get the search graph's entry and the other screens get the main
 * graph's. NavHostFragment.findNavController finds the controller hosting the target fragment, and
 * getBackStackEntry throws IllegalArgumentException when that graph is not on the back stack.
 * Variants past the listed ones return the target itself as a List.
 */
package com.tordato.countryradios.fragments;

import com.tordato.countryradios.screens.locals.LocalsProxyFragment;
import com.tordato.countryradios.screens.podcasts.PodcastsFragment;
import com.tordato.countryradios.screens.regions.RegionsListFragment;
import com.tordato.countryradios.screens.search.SearchFragment;
import com.tordato.countryradios.screens.search.SearchResultsShortFragment;
import com.tordato.countryradios.screens.world.bycountry.WorldPlayablesByCountryFragment;
import com.tordato.countryradios.screens.world.bygenre.WorldPlayablesByGenreFragment;
import com.tordato.radios.mx.R;

import java.util.List;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.functions.Function0;

// Shared lambda body; the variant selects which one runs.
public final class NavGraphLambda implements Function0 {
   public final int variant;
   public final Object target;

   /**
    * target must be the fragment type the variant casts to, or invoke throws ClassCastException;
    * for example variant 3 needs a RegionsListFragment.
    */
   public NavGraphLambda(Object target, int variant) {
      this.variant = variant;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      switch(this.variant) {
      case 0:
         // Variants 0, 4 and 5 use the search graph; 1 to 3, 6 and 7 use the main graph.
         return NavHostFragment.findNavController((SearchResultsFullFragment)this.target).getBackStackEntry(R.id.cr_nav_search_graph);
      case 1:
         return NavHostFragment.findNavController((LocalsProxyFragment)this.target).getBackStackEntry(R.id.cr_nav_graph_main);
      case 2:
         return NavHostFragment.findNavController((PodcastsFragment)this.target).getBackStackEntry(R.id.cr_nav_graph_main);
      case 3:
         return NavHostFragment.findNavController((RegionsListFragment)this.target).getBackStackEntry(R.id.cr_nav_graph_main);
      case 4:
         return NavHostFragment.findNavController((SearchFragment)this.target).getBackStackEntry(R.id.cr_nav_search_graph);
      case 5:
         return NavHostFragment.findNavController((SearchResultsShortFragment)this.target).getBackStackEntry(R.id.cr_nav_search_graph);
      case 6:
         return NavHostFragment.findNavController((WorldPlayablesByCountryFragment)this.target).getBackStackEntry(R.id.cr_nav_graph_main);
      case 7:
         return NavHostFragment.findNavController((WorldPlayablesByGenreFragment)this.target).getBackStackEntry(R.id.cr_nav_graph_main);
      case 8:
      case 9:
         // kotlin-reflect's scope and descriptor lambdas were merged in here; nothing builds them.
         throw new UnsupportedOperationException("NavGraphLambda variant " + this.variant);
      default:
         // Reached for variants of 10 and up or below 0; the cast only checks that target is a
         // List.
         return (List)this.target;
      }
   }
}
