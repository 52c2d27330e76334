/*
 * Abstract ReportBase subclass constructed with super(0); its int constructor ignores the
 * argument.
 */
package app.identity;

import reporting.ReportBase;

public abstract class AbstractIdentityBase extends ReportBase {
	public AbstractIdentityBase() {
		super(0);
	}

	public AbstractIdentityBase(int marker) {
		this();
	}
}
