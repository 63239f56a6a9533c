/*
 * Function that casts its argument to BaseAd, stores it in the target holder's ad field, and
 * returns that same holder.
 */
package unnamed;

public final class FieldSetterFunction
  implements ValueFunction
{
  public final AdHolder target;

  public FieldSetterFunction(AdHolder target)
  {
    this.target = target;
  }

  @Override
  public final Object apply(Object value)
  {
    AdHolder target = this.target;
    target.ad = ((BaseAd)value);
    return target;
  }
}
