/*
 * Converts between Java object arrays and an array-like JSON value. serialize encodes each element
 * in order into a List, and deserialize builds an array of the declared component type and fills
 * it slot by slot through JsonValueConverter. canConvert accepts any array class.
 */
package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class ArrayAdapter implements TypeSerializer, TypeDeserializer {
   public ArrayAdapter() {
   }

   @Override
   public final Object serialize(Object value) {
      // The value must be an Object[], such as String[]; the result keeps the element order.
      Object[] items = (Object[])value;
      List result = new ArrayList();
      int count = items.length;

      for(int i = 0; i < count; ++i) {
         result.add(JsonEncoder.encode(items[i]));
      }

      return result;
   }

   @Override
   public final boolean canConvert(Class type) {
      return type.isArray();
   }

   @Override
   public final Object deserialize(Object value, Type type) {
      // Input of any other class yields null, not an exception.
      if(value.getClass().equals(org.json.alipay.a.class)) {
         org.json.alipay.a jsonArray = (org.json.alipay.a)value;
         // Generic array types such as T[] are rejected, because only a plain Class gives a
         // component type that Array.newInstance can use.
         if(type instanceof GenericArrayType) {
            throw new IllegalArgumentException("Does not support generic array!");
         } else {
            Class componentType = ((Class)type).getComponentType();
            int length = jsonArray.a();
            Object array = Array.newInstance(componentType, length);

            for(int i = 0; i < length; ++i) {
               Array.set(array, i, JsonValueConverter.convert(jsonArray.a(i), componentType));
            }

            return array;
         }
      } else {
         return null;
      }
   }
}
