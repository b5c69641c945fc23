package app.intent.filter;

import common.UnitResult;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

// Answers every proxied call with the same shared value.
public final class ConstantInvocationHandler implements InvocationHandler {

  /**
   * Method and args are ignored, so proxied equals, hashCode and toString also return this value.
   */
  @Override
  public final Object invoke(Object proxy, Method method, Object[] args) {
    return UnitResult.VALUE;
  }
}
