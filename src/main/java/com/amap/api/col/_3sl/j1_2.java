/*
 * Implements one step of an n0_2 record's download flow on top of
 * androidx.datastore.preferences.protobuf.i, which holds the record in b. Each event method
 * switches on the variant c and falls back to the superclass for variants it does not handle.
 * Apart from k, handled events pick a target step stored on the record, pass it first to this.c
 * and then to record.c, and finish with record.f() or record.q.k(). A single record thus moves
 * between its step fields as events arrive.
 */
package com.amap.api.col._3sl;

public final class j1_2 extends androidx.datastore.preferences.protobuf.i {
   // Selects which step of the n0_2 download state machine this instance handles.
   public final int c;

   public j1_2(int state, n0_2 record, int variant) {
      super(state, record);
      this.c = variant;
   }

   /**
    * Shortcut for super state 7 with variant 3.
    */
   public j1_2(n0_2 record) {
      super(7, record);
      this.c = 3;
   }

   @Override
   public final void a() {
      n0_2 record = (n0_2)this.b;
      this.c(record.f);
      record.setCompleteCode(0);
      record.c(record.f);
      record.f();
   }

   @Override
   public final void k() {
      // Variants 0 and 1 share one action, as do 2 and 3; variant 4 also notifies the record's
      // r0_2 manager, looked up by record.r, when one exists.
      switch(this.c) {
         case 0:
            ((n0_2)this.b).g();
            return;
         case 1:
            ((n0_2)this.b).g();
            return;
         case 2:
            ((n0_2)this.b).f();
            return;
         case 3:
            ((n0_2)this.b).f();
            return;
         case 4: {
            n0_2 record = (n0_2)this.b;
            record.f();
            r0_2 manager = r0_2.a(record.r);
            if(manager != null) {
               manager.g(record);
            }
            return;
         }
         default: {
            // Variant 5 and any other value hand the record to the manager's e handler with
            // manager.a, print any e5_2 stack trace, and call record.f() even when no manager is
            // found.
            n0_2 record = (n0_2)this.b;
            r0_2 manager = r0_2.a(record.r);
            if(manager != null) {
               try {
                  if(false) {
                     throw (e5_2)null;
                  }

                  y0_2 handler = manager.e;
                  if(handler != null) {
                     handler.I(record, manager.a);
                  }
               } catch (e5_2 ex) {
                  ex.printStackTrace();
               }
            }
            record.f();
            return;
         }
      }
   }

   @Override
   public void i() {
      switch(this.c) {
         // Both calls must get the same step, record.j, before record.q.k() runs.
         case 2: {
            n0_2 record = (n0_2)this.b;
            this.c(record.j);
            record.c(record.j);
            record.q.k();
            return;
         }
         default:
            super.i();
            return;
      }
   }

   @Override
   public void g() {
      switch(this.c) {
         case 2: {
            n0_2 record = (n0_2)this.b;
            this.c(record.i);
            record.c(record.i);
            record.q.k();
            return;
         }
         // Variant 5 behaves exactly like variant 2 here, moving to record.i.
         case 5: {
            n0_2 record = (n0_2)this.b;
            this.c(record.i);
            record.c(record.i);
            record.q.k();
            return;
         }
         default:
            super.g();
            return;
      }
   }

   @Override
   public void h() {
      switch(this.c) {
         case 0: {
            n0_2 record = (n0_2)this.b;
            this.c(record.l);
            record.c(record.l);
            // Unlike the other transitions this one ends with record.f() instead of record.q.k().
            record.f();
            return;
         }
         default:
            super.h();
            return;
      }
   }

   @Override
   public void b(int errorCode) {
      switch(this.c) {
         case 2: {
            n0_2 record = (n0_2)this.b;
            j1_2 step;
            // Error 101 maps to record.n, 102 to o, 103 to p and any other code to m; for 102,
            // record.o goes to both c calls.
            switch(errorCode) {
               case 101:
                  step = record.n;
                  break;
               case 102:
                  step = record.o;
                  break;
               case 103:
                  step = record.p;
                  break;
               default:
                  step = record.m;
            }

            this.c(step);
            j1_2 nextStep;
            switch(errorCode) {
               case 101:
                  nextStep = record.n;
                  break;
               case 102:
                  nextStep = record.o;
                  break;
               case 103:
                  nextStep = record.p;
                  break;
               default:
                  nextStep = record.m;
            }

            record.c(nextStep);
            record.q.k();
            return;
         }
         // Same error mapping as variant 2.
         case 5: {
            n0_2 record = (n0_2)this.b;
            j1_2 step;
            switch(errorCode) {
               case 101:
                  step = record.n;
                  break;
               case 102:
                  step = record.o;
                  break;
               case 103:
                  step = record.p;
                  break;
               default:
                  step = record.m;
            }

            this.c(step);
            j1_2 nextStep;
            switch(errorCode) {
               case 101:
                  nextStep = record.n;
                  break;
               case 102:
                  nextStep = record.o;
                  break;
               case 103:
                  nextStep = record.p;
                  break;
               default:
                  nextStep = record.m;
            }

            record.c(nextStep);
            record.q.k();
            return;
         }
         default:
            super.b(errorCode);
            return;
      }
   }

   @Override
   public void f() {
      switch(this.c) {
         case 4: {
            n0_2 record = (n0_2)this.b;
            this.c(record.g);
            record.c(record.g);
            record.q.k();
            return;
         }
         default:
            super.f();
            return;
      }
   }

   @Override
   public void d() {
      switch(this.c) {
         case 1: {
            n0_2 record = (n0_2)this.b;
            this.c(record.g);
            record.c(record.g);
            // Variant 1 calls record.f() before record.q.k(), unlike the other cases here.
            record.f();
            record.q.k();
            return;
         }
         case 3: {
            n0_2 record = (n0_2)this.b;
            this.c(record.g);
            // The complete code is reset between the two c calls, as in a().
            record.setCompleteCode(0);
            record.c(record.g);
            record.q.k();
            return;
         }
         case 5: {
            n0_2 record = (n0_2)this.b;
            // Variant 5 moves to record.h rather than g.
            this.c(record.h);
            record.c(record.h);
            record.q.k();
            return;
         }
         default:
            super.d();
            return;
      }
   }

}
