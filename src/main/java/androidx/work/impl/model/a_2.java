package androidx.work.impl.model;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

/**
 * Wraps one of two RawWorkInfoDao_Impl mappings as a Kotlin function over a HashMap.
 */
public final class a_2 implements Function1 {
   public final int a;
   public final RawWorkInfoDao_Impl b;

   public a_2(RawWorkInfoDao_Impl dao, int id) {
      this.a = id;
      this.b = dao;
   }

   // The id chosen at construction selects which relationship mapping of the DAO runs
   @Override
   public final Object invoke(Object value) {
      switch(this.a) {
      case 0:
         return RawWorkInfoDao_Impl.b(this.b, (HashMap)value);
      // Any id other than 0 falls through to mapping a.
      default:
         return RawWorkInfoDao_Impl.a(this.b, (HashMap)value);
      }
   }
}
