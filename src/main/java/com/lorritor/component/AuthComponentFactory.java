/*
 * Hands out fresh liveness and verify-compare components for AuthBuilder.addFollow to queue.
 */
package com.lorritor.component;

public class AuthComponentFactory {
    public static LivingComponent getLivingComponent() {
        return new LivingComponent();
    }

    public static VerifyCompareComponent getVerifyCompareComponent() {
        return new VerifyCompareComponent();
    }
}
