// Moved aside from NavGraphLambda.java, unchanged, and left out of the build: the pieces of the first commit's
// NavGraphLambda.java that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 52-77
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
