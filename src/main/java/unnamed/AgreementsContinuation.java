/*
 * Holds the suspended state of a coroutine run by AgreementsHandler.process, one field per value
 * kept across suspension points and label as the resume point. On resumption, invokeSuspend stores
 * the incoming result and calls process again with null arguments, so process must read its inputs
 * back from this object.
 */
package unnamed;


import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AgreementsContinuation extends ContinuationImpl {
	public ResultCollector collector;
	public Object result;
	public String currentKey;
	public Iterator agreementIterator;
	public AgreementsHandler owner;
	public Agreement nextAgreement;
	public Collection pendingAgreements;
	public Collection collectedAgreements;
	public Agreement currentAgreement;
	public final AgreementsHandler outer;
	public int label;

	/**
	 * The handler is kept in outer so that invokeSuspend can re-enter its process method.
	 */
	public AgreementsContinuation(AgreementsHandler handler, Continuation cont) {
		super(cont);
		outer = handler;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		result = value;
		// Sign bit marks the call as a resumption of this continuation
		label |= 0x80000000;
		return outer.process(null, null, null, this);
	}
}
