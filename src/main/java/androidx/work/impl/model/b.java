package androidx.work.impl.model;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

/**
 * Wraps one of two WorkSpecDao_Impl mappings as a Kotlin function over a HashMap.
 */
public final class b implements Function1 {
   public final int a;
   public final WorkSpecDao_Impl b;

   public b(WorkSpecDao_Impl dao, int id) {
      this.a = id;
      this.b = dao;
   }

   // The id chosen at construction selects which relationship mapping of the DAO runs
   @Override
   public final Object invoke(Object value) {
      switch(this.a) {
      case 0:
         return WorkSpecDao_Impl.b(this.b, (HashMap)value);
      // Any id other than 0 falls through to mapping a.
      default:
         return WorkSpecDao_Impl.a(this.b, (HashMap)value);
      }
   }
}
