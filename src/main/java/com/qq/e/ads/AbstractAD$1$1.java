/*
 * Runnable that finishes setup for the enclosing AbstractAD from a captured POFactory, and
 * access$2100 receives true on every path. A null factory reports 200102 and any Throwable reports
 * 2001, both through a(val$d, ...). Otherwise c is built, non-null d and e are applied through
 * their setters, and c is passed to a.
 */
package com.qq.e.ads;

import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

class AbstractAD$1$1 implements Runnable {
  private AbstractAD$1 b;
  private POFactory val$a;

  AbstractAD$1$1(AbstractAD$1 outer, POFactory factory) {
    this.b = outer;
    this.val$a = factory;
  }
  
  public void run() {
    try {
      if (this.val$a == null) {
        AbstractAD.access$2100(this.b.this$0, true);
        this.b.this$0.a(this.b.val$d, 200102);
        return;
      }
      this.b.this$0.c = this.b.this$0.a(this.b.val$a, this.val$a, this.b.val$b, this.b.val$c);
      AbstractAD.access$2100(this.b.this$0, true);
      if (this.b.this$0.d != null) {
        this.b.this$0.setBrowserType(this.b.this$0.d);
      }
      if (this.b.this$0.e != null) {
        this.b.this$0.setDownAPPConfirmPolicy(this.b.this$0.e);
      }
      this.b.this$0.a(this.b.this$0.c);
      return;
    } catch (Throwable e) {
      GDTLogger.e("Exception while init Core", e);
      AbstractAD.access$2100(this.b.this$0, true);
      this.b.this$0.a(this.b.val$d, 2001);
    }
  }
}
