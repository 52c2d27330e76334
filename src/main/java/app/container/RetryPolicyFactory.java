/*
 * Creates the RetryPolicy with config retryMillis passed as both long arguments, plus the request
 * pipeline's policySettings; AppComponent keeps the result in its retryPolicy field.
 */
package app.container;

import app.retry.RetryPolicy;

public final class RetryPolicyFactory extends lp.m_2 implements kp.a_2 {
    public final AppComponent container;

    @Override
    public final Object d() {
        AppComponent $this$ = container;
        long retryMillis = $this$.config.retryMillis;
        return new RetryPolicy(retryMillis, retryMillis, $this$.getRequestPipeline().policySettings);
    }

    public RetryPolicyFactory(AppComponent container) {
        super(0);
        this.container = container;
    }
}
